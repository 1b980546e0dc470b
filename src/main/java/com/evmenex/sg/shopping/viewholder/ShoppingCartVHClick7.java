package com.evmenex.sg.shopping.viewholder;

import android.view.View;

/**
 * Holds no state; the tapped select-all box itself tells its new state.
 */
final class ShoppingCartVHClick7 implements View.OnClickListener {
    public ShoppingCartVHClick7() {
    }

    @Override
    public final void onClick(View view) {
        ShoppingCartVH._lambda$_com_evmenex_sg_shopping_viewholder_ShoppingCartVH_lambda$7(view);
    }
}
