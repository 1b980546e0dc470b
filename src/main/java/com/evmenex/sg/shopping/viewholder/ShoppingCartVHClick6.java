package com.evmenex.sg.shopping.viewholder;

import android.view.View;

/**
 * Holds no state, so one instance can serve any number of views.
 */
final class ShoppingCartVHClick6 implements View.OnClickListener {
    public ShoppingCartVHClick6() {
    }

    @Override
    public final void onClick(View view) {
        ShoppingCartVH._lambda$_com_evmenex_sg_shopping_viewholder_ShoppingCartVH_lambda$6(view);
    }
}
