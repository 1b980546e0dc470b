package com.evmenex.sg.shopping.viewholder;

import android.view.View;

/**
 * The holder is cast on each click, so passing another type fails only when clicked.
 */
final class InsureOrderHeaderVHClick1 implements View.OnClickListener {
    private final Object holder;

    public InsureOrderHeaderVHClick1(Object insureOrderHeaderVH) {
        this.holder = insureOrderHeaderVH;
    }

    @Override
    public final void onClick(View view) {
        ((InsureOrderHeaderVH) this.holder)._lambda$_com_evmenex_sg_shopping_viewholder_InsureOrderHeaderVH_lambda$1(view);
    }
}
