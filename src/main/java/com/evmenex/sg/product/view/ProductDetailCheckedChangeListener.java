package com.evmenex.sg.product.view;

import android.widget.CompoundButton;

/**
 * Forwards checked changes to ProductDetailActivity. The target must be that activity or the cast
 * fails.
 */
final class ProductDetailCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final Object target;

    public ProductDetailCheckedChangeListener(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ((ProductDetailActivity) this.target)._lambda$_com_evmenex_sg_product_view_ProductDetailActivity_lambda$11(compoundButton, isChecked);
    }
}
