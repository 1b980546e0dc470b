package com.evmenex.sg.shopping.viewholder;

import android.view.View;

/**
 * The holder is stored as Object and cast on click; a mismatch throws ClassCastException then.
 */
final class InsureOrderHeaderVHClick4 implements View.OnClickListener {
    private final Object holder;

    public InsureOrderHeaderVHClick4(Object insureOrderHeaderVH) {
        this.holder = insureOrderHeaderVH;
    }

    @Override
    public final void onClick(View view) {
        ((InsureOrderHeaderVH) this.holder)._lambda$_com_evmenex_sg_shopping_viewholder_InsureOrderHeaderVH_lambda$4(view);
    }
}
