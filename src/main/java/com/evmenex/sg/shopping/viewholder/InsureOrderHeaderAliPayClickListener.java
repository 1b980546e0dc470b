package com.evmenex.sg.shopping.viewholder;

import android.view.View;

/**
 * The Alipay row of the order confirmation header.
 */
final class InsureOrderHeaderAliPayClickListener implements View.OnClickListener {
    private final InsureOrderHeaderVH holder;

    public InsureOrderHeaderAliPayClickListener(InsureOrderHeaderVH insureOrderHeaderVH) {
        this.holder = insureOrderHeaderVH;
    }

    @Override
    public final void onClick(View view) {
        holder.onAliPayClick(view);
    }
}
