package com.evmenex.sg.product.view;

import android.view.View;

/**
 * Add to cart, or share for dealers.
 */
final class ProductDetailAddClickListener implements View.OnClickListener {
    private final ProductDetailActivity activity;

    public ProductDetailAddClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onAddClick(view);
    }
}
