package com.evmenex.sg.shopping.viewholder;

import android.view.View;

/**
 * Keeps only the header holder; each click is forwarded with the view that received it.
 */
final class DetailOrderHeaderVHClick2 implements View.OnClickListener {
    private final Object holder;

    public DetailOrderHeaderVHClick2(Object detailOrderHeaderVH) {
        this.holder = detailOrderHeaderVH;
    }

    @Override
    public final void onClick(View view) {
        ((DetailOrderHeaderVH) this.holder)._lambda$_com_evmenex_sg_shopping_viewholder_DetailOrderHeaderVH_lambda$2(view);
    }
}
