package com.evmenex.sg.product.view;

import android.view.View;

/**
 * Closes the spec selection panel.
 */
final class ProductDetailSelectCloseClickListener implements View.OnClickListener {
    private final ProductDetailActivity activity;

    public ProductDetailSelectCloseClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onSelectCloseClick(view);
    }
}
