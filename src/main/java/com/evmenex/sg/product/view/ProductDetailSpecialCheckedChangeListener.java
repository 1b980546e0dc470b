/*
 * Passes the toggled button and its new checked state to onSpecialCheckedChanged of the
 * ProductDetailActivity given at construction.
 */
package com.evmenex.sg.product.view;

import android.widget.CompoundButton;

final class ProductDetailSpecialCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final Object target;

    public ProductDetailSpecialCheckedChangeListener(Object obj) {
        this.target = obj;
    }

    /**
     * Android fires this for setChecked calls that change the state, not only for user taps.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ((ProductDetailActivity) this.target).onSpecialCheckedChanged(compoundButton, isChecked);
    }
}
