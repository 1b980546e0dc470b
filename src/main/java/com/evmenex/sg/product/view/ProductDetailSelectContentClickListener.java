/*
 * Stateless click listener that passes the clicked view to the static
 * ProductDetailActivity.onSelectContentClick.
 */
package com.evmenex.sg.product.view;

import android.view.View;

final class ProductDetailSelectContentClickListener implements View.OnClickListener {

    public ProductDetailSelectContentClickListener() {
    }

    @Override
    public final void onClick(View view) {
        ProductDetailActivity.onSelectContentClick(view);
    }
}
