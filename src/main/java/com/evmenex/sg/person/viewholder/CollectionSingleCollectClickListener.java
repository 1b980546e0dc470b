/*
 * Sends each click to toggleFavorite on the CollectionSingleVH, with the product captured at
 * creation and the view that was clicked.
 */
package com.evmenex.sg.person.viewholder;

import android.view.View;

import com.evmenex.sg.person.bean.CollectionBean;

final class CollectionSingleCollectClickListener implements View.OnClickListener {
    private final Object viewHolder;
    /**
     * This is stored as Object and cast on every click, so any type error surfaces at tap time.
     */
    private final Object product;

    public CollectionSingleCollectClickListener(Object viewHolder, Object product) {
        this.viewHolder = viewHolder;
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        ((CollectionSingleVH) this.viewHolder).toggleFavorite((CollectionBean.CollectionProduct) this.product, view);
    }
}
