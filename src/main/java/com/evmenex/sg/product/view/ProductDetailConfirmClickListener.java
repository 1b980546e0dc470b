package com.evmenex.sg.product.view;

import android.view.View;

/**
 * Confirms the selected variant and quantity.
 */
final class ProductDetailConfirmClickListener implements View.OnClickListener {
    private final ProductDetailActivity activity;

    public ProductDetailConfirmClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onConfirmClick(view);
    }
}
