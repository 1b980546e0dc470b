package com.evmenex.sg.shopping.viewholder;

import android.view.View;

/**
 * Keeps only the header holder; each click is forwarded with the view that received it.
 */
final class InsureOrderHeaderVHClick2 implements View.OnClickListener {
    private final Object holder;

    public InsureOrderHeaderVHClick2(Object insureOrderHeaderVH) {
        this.holder = insureOrderHeaderVH;
    }

    @Override
    public final void onClick(View view) {
        ((InsureOrderHeaderVH) this.holder)._lambda$_com_evmenex_sg_shopping_viewholder_InsureOrderHeaderVH_lambda$2(view);
    }
}
