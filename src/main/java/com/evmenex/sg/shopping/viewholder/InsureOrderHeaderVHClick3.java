package com.evmenex.sg.shopping.viewholder;

import android.view.View;

/**
 * One listener per holder is enough, since nothing but the holder is captured here.
 */
final class InsureOrderHeaderVHClick3 implements View.OnClickListener {
    private final Object holder;

    public InsureOrderHeaderVHClick3(Object insureOrderHeaderVH) {
        this.holder = insureOrderHeaderVH;
    }

    @Override
    public final void onClick(View view) {
        ((InsureOrderHeaderVH) this.holder)._lambda$_com_evmenex_sg_shopping_viewholder_InsureOrderHeaderVH_lambda$3(view);
    }
}
