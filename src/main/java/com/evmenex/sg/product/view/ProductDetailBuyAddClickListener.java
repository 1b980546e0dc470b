package com.evmenex.sg.product.view;

import android.view.View;

/**
 * Raises the quantity in the spec selection panel.
 */
final class ProductDetailBuyAddClickListener implements View.OnClickListener {
    private final ProductDetailActivity activity;

    public ProductDetailBuyAddClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBuyAddClick(view);
    }
}
