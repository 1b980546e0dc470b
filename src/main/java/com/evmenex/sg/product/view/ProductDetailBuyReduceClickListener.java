package com.evmenex.sg.product.view;

import android.view.View;

/**
 * Lowers the quantity in the spec selection panel.
 */
final class ProductDetailBuyReduceClickListener implements View.OnClickListener {
    private final ProductDetailActivity activity;

    public ProductDetailBuyReduceClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBuyReduceClick(view);
    }
}
