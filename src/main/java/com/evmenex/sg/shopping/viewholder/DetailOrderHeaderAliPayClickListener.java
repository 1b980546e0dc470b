package com.evmenex.sg.shopping.viewholder;

import android.view.View;

/**
 * The Alipay row of the order detail header.
 */
final class DetailOrderHeaderAliPayClickListener implements View.OnClickListener {
    private final DetailOrderHeaderVH holder;

    public DetailOrderHeaderAliPayClickListener(DetailOrderHeaderVH detailOrderHeaderVH) {
        this.holder = detailOrderHeaderVH;
    }

    @Override
    public final void onClick(View view) {
        holder.onAliPayClick(view);
    }
}
