/*
 * Routes each tap on a row to CollectionDoubleVH.onItemClick, passing the product bound at
 * creation and the clicked view.
 */
package com.evmenex.sg.person.viewholder;

import android.view.View;

import com.evmenex.sg.person.bean.CollectionBean;

final class CollectionDoubleItemClickListener implements View.OnClickListener {
    private final Object viewHolder;
    /**
     * This is cast to CollectionProduct on each click, so a wrong type throws ClassCastException
     * then and not at construction.
     */
    private final Object product;

    public CollectionDoubleItemClickListener(Object viewHolder, Object product) {
        this.viewHolder = viewHolder;
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        ((CollectionDoubleVH) this.viewHolder).onItemClick((CollectionBean.CollectionProduct) this.product, view);
    }
}
