/*
 * Forwards each tap, with the clicked view, to onIdInfoClick of the InsureOrderHeaderVH passed in
 * at construction.
 */
package com.evmenex.sg.shopping.viewholder;

import android.view.View;

final class InsureOrderHeaderIdInfoClickListener implements View.OnClickListener {
    private final Object holder;

    public InsureOrderHeaderIdInfoClickListener(Object insureOrderHeaderVH) {
        this.holder = insureOrderHeaderVH;
    }

    @Override
    public final void onClick(View view) {
        ((InsureOrderHeaderVH) this.holder).onIdInfoClick(view);
    }
}
