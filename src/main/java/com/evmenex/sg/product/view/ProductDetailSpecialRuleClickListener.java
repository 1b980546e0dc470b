package com.evmenex.sg.product.view;

import android.view.View;

/**
 * Opens the rule page of a special product.
 */
final class ProductDetailSpecialRuleClickListener implements View.OnClickListener {
    private final ProductDetailActivity activity;

    public ProductDetailSpecialRuleClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onSpecialRuleClick(view);
    }
}
