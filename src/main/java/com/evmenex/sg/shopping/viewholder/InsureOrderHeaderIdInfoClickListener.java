package com.evmenex.sg.shopping.viewholder;

import android.view.View;

/**
 * The ID card row of the order confirmation header.
 */
final class InsureOrderHeaderIdInfoClickListener implements View.OnClickListener {
    private final InsureOrderHeaderVH holder;

    public InsureOrderHeaderIdInfoClickListener(InsureOrderHeaderVH insureOrderHeaderVH) {
        this.holder = insureOrderHeaderVH;
    }

    @Override
    public final void onClick(View view) {
        holder.onIdInfoClick(view);
    }
}
