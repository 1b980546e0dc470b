/*
 * Sends each click to openProductDetail on the CollectionSingleVH, with the product bound at
 * creation and the clicked view.
 */
package com.evmenex.sg.person.viewholder;

import android.view.View;

import com.evmenex.sg.person.bean.CollectionBean;

final class CollectionSingleItemClickListener implements View.OnClickListener {
    private final Object viewHolder;
    /**
     * This is cast to CollectionProduct only inside onClick, so a wrong type fails when the user
     * taps.
     */
    private final Object product;

    public CollectionSingleItemClickListener(Object viewHolder, Object product) {
        this.viewHolder = viewHolder;
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        ((CollectionSingleVH) this.viewHolder).openProductDetail((CollectionBean.CollectionProduct) this.product, view);
    }
}
