package com.evmenex.sg.shopping.viewholder;

import android.view.View;

/**
 * The WeChat pay row of the order confirmation header.
 */
final class InsureOrderHeaderWxPayClickListener implements View.OnClickListener {
    private final InsureOrderHeaderVH holder;

    public InsureOrderHeaderWxPayClickListener(InsureOrderHeaderVH insureOrderHeaderVH) {
        this.holder = insureOrderHeaderVH;
    }

    @Override
    public final void onClick(View view) {
        holder.onWxPayClick(view);
    }
}
