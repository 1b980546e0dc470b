package com.evmenex.sg.shopping.viewholder;

import android.view.View;

/**
 * The holder is cast on each click, so passing another type fails only when clicked.
 */
final class DetailOrderHeaderVHClick1 implements View.OnClickListener {
    private final Object holder;

    public DetailOrderHeaderVHClick1(Object detailOrderHeaderVH) {
        this.holder = detailOrderHeaderVH;
    }

    @Override
    public final void onClick(View view) {
        ((DetailOrderHeaderVH) this.holder)._lambda$_com_evmenex_sg_shopping_viewholder_DetailOrderHeaderVH_lambda$1(view);
    }
}
