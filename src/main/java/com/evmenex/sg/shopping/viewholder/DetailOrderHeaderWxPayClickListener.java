/*
 * Forwards each tap, with the clicked view, to onWxPayClick of the DetailOrderHeaderVH passed in
 * at construction.
 */
package com.evmenex.sg.shopping.viewholder;

import android.view.View;

final class DetailOrderHeaderWxPayClickListener implements View.OnClickListener {
    private final Object holder;

    public DetailOrderHeaderWxPayClickListener(Object detailOrderHeaderVH) {
        this.holder = detailOrderHeaderVH;
    }

    @Override
    public final void onClick(View view) {
        ((DetailOrderHeaderVH) this.holder).onWxPayClick(view);
    }
}
