package com.evmenex.sg.product.view;

import android.view.View;

/**
 * Opens the share sheet from the share icon.
 */
final class ProductDetailShareClickListener implements View.OnClickListener {
    private final ProductDetailActivity activity;

    public ProductDetailShareClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onShareClick(view);
    }
}
