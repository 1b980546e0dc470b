/*
 * Sends each click to openProductDetailWithFlag on the CollectionSingleVH, with the product
 * captured at creation and the clicked view.
 */
package com.evmenex.sg.person.viewholder;

import android.view.View;

import com.evmenex.sg.person.bean.CollectionBean;

final class CollectionSingleSaveClickListener implements View.OnClickListener {
    private final Object viewHolder;
    /**
     * This is held as Object and cast per click, so type errors appear only when the view is
     * tapped.
     */
    private final Object product;

    public CollectionSingleSaveClickListener(Object viewHolder, Object product) {
        this.viewHolder = viewHolder;
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        ((CollectionSingleVH) this.viewHolder).openProductDetailWithFlag((CollectionBean.CollectionProduct) this.product, view);
    }
}
