package com.evmenex.sg.product.view;

import android.view.View;

/**
 * Opens the spec selection panel from the buy button.
 */
final class ProductDetailBuyClickListener implements View.OnClickListener {
    private final ProductDetailActivity activity;

    public ProductDetailBuyClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBuyClick(view);
    }
}
