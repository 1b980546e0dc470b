/*
 * Forwards each tap, with the clicked view, to onWxPayClick of the InsureOrderHeaderVH passed in
 * at construction.
 */
package com.evmenex.sg.shopping.viewholder;

import android.view.View;

final class InsureOrderHeaderWxPayClickListener implements View.OnClickListener {
    private final Object holder;

    public InsureOrderHeaderWxPayClickListener(Object insureOrderHeaderVH) {
        this.holder = insureOrderHeaderVH;
    }

    @Override
    public final void onClick(View view) {
        ((InsureOrderHeaderVH) this.holder).onWxPayClick(view);
    }
}
