/*
 * Forwards each tap, with the clicked view, to onAliPayClick of the DetailOrderHeaderVH passed in
 * at construction.
 */
package com.evmenex.sg.shopping.viewholder;

import android.view.View;

final class DetailOrderHeaderAliPayClickListener implements View.OnClickListener {
    private final Object holder;

    public DetailOrderHeaderAliPayClickListener(Object detailOrderHeaderVH) {
        this.holder = detailOrderHeaderVH;
    }

    @Override
    public final void onClick(View view) {
        ((DetailOrderHeaderVH) this.holder).onAliPayClick(view);
    }
}
