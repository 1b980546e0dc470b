package com.evmenex.sg.shopping.viewholder;

import android.view.View;

/**
 * The WeChat pay row of the order detail header.
 */
final class DetailOrderHeaderWxPayClickListener implements View.OnClickListener {
    private final DetailOrderHeaderVH holder;

    public DetailOrderHeaderWxPayClickListener(DetailOrderHeaderVH detailOrderHeaderVH) {
        this.holder = detailOrderHeaderVH;
    }

    @Override
    public final void onClick(View view) {
        holder.onWxPayClick(view);
    }
}
