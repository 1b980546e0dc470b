package com.evmenex.sg.shopping.viewholder;

import android.view.View;

/**
 * The address row of the order confirmation header.
 */
final class InsureOrderHeaderAddressClickListener implements View.OnClickListener {
    private final InsureOrderHeaderVH holder;

    public InsureOrderHeaderAddressClickListener(InsureOrderHeaderVH insureOrderHeaderVH) {
        this.holder = insureOrderHeaderVH;
    }

    @Override
    public final void onClick(View view) {
        holder.onAddressClick(view);
    }
}
