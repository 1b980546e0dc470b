/*
 * Forwards each tap, with the clicked view, to onBuyClick of the ProductDetailActivity given at
 * construction.
 */
package com.evmenex.sg.product.view;

import android.view.View;

final class ProductDetailBuyClickListener implements View.OnClickListener {
    private final Object target;

    public ProductDetailBuyClickListener(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        ((ProductDetailActivity) this.target).onBuyClick(view);
    }
}
