package com.evmenex.sg.product.view;

import android.view.View;

/**
 * Favourites or unfavourites the product.
 */
final class ProductDetailCollectionClickListener implements View.OnClickListener {
    private final ProductDetailActivity activity;

    public ProductDetailCollectionClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onCollectionClick(view);
    }
}
