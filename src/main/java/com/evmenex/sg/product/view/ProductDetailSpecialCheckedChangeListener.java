package com.evmenex.sg.product.view;

import android.widget.CompoundButton;

/**
 * Follows the special-product agreement checkbox.
 */
final class ProductDetailSpecialCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final ProductDetailActivity activity;

    public ProductDetailSpecialCheckedChangeListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        activity.onSpecialCheckedChanged(compoundButton, isChecked);
    }
}
