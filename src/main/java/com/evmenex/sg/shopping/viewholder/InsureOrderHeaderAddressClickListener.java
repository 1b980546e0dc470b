/*
 * Forwards each tap, with the clicked view, to onAddressClick of the InsureOrderHeaderVH passed in
 * at construction.
 */
package com.evmenex.sg.shopping.viewholder;

import android.view.View;

final class InsureOrderHeaderAddressClickListener implements View.OnClickListener {
    private final Object holder;

    public InsureOrderHeaderAddressClickListener(Object insureOrderHeaderVH) {
        this.holder = insureOrderHeaderVH;
    }

    @Override
    public final void onClick(View view) {
        ((InsureOrderHeaderVH) this.holder).onAddressClick(view);
    }
}
