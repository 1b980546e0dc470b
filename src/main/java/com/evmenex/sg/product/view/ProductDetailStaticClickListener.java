package com.evmenex.sg.product.view;

import android.view.View;

/**
 * Holds no state and forwards every click to a static handler on ProductDetailActivity.
 */
final class ProductDetailStaticClickListener implements View.OnClickListener {

    public ProductDetailStaticClickListener() {
    }

    @Override
    public final void onClick(View view) {
        ProductDetailActivity._lambda$_com_evmenex_sg_product_view_ProductDetailActivity_lambda$1(view);
    }
}
