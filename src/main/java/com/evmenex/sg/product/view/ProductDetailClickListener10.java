package com.evmenex.sg.product.view;

import android.view.View;

/**
 * Forwards each click to its ProductDetailActivity handler. The target must be that activity.
 */
final class ProductDetailClickListener10 implements View.OnClickListener {
    private final Object target;

    public ProductDetailClickListener10(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        ((ProductDetailActivity) this.target)._lambda$_com_evmenex_sg_product_view_ProductDetailActivity_lambda$10(view);
    }
}
