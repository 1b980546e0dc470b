/*
 * Forwards each tap, with the clicked view, to onAliPayClick of the InsureOrderHeaderVH passed in
 * at construction.
 */
package com.evmenex.sg.shopping.viewholder;

import android.view.View;

final class InsureOrderHeaderAliPayClickListener implements View.OnClickListener {
    private final Object holder;

    public InsureOrderHeaderAliPayClickListener(Object insureOrderHeaderVH) {
        this.holder = insureOrderHeaderVH;
    }

    @Override
    public final void onClick(View view) {
        ((InsureOrderHeaderVH) this.holder).onAliPayClick(view);
    }
}
