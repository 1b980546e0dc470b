package com.evmenex.sg.product.view;

import android.view.View;

/**
 * The back arrow closes the product detail.
 */
final class ProductDetailBackClickListener implements View.OnClickListener {
    private final ProductDetailActivity activity;

    public ProductDetailBackClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackClick(view);
    }
}
