package com.evmenex.sg.product.view;

import android.view.View;

/**
 * Opens the shopping cart, or the login screen when not logged in.
 */
final class ProductDetailToCartClickListener implements View.OnClickListener {
    private final ProductDetailActivity activity;

    public ProductDetailToCartClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onToCartClick(view);
    }
}
