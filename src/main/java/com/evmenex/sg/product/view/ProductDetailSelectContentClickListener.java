package com.evmenex.sg.product.view;

import android.view.View;

/**
 * Takes clicks on the spec selection panel so they do not reach the views beneath it.
 */
final class ProductDetailSelectContentClickListener implements View.OnClickListener {

    public ProductDetailSelectContentClickListener() {
    }

    @Override
    public final void onClick(View view) {
        ProductDetailActivity.onSelectContentClick(view);
    }
}
