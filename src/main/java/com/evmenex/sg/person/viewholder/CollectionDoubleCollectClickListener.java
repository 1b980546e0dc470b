package com.evmenex.sg.person.viewholder;

import android.view.View;

import com.evmenex.sg.person.bean.CollectionBean;

final class CollectionDoubleCollectClickListener implements View.OnClickListener {
    private final CollectionDoubleVH viewHolder;
    private final CollectionBean.CollectionProduct product;

    /**
     * The product is fixed at construction. A rebound holder must set a new listener, or clicks
     * act on the old product.
     */
    public CollectionDoubleCollectClickListener(CollectionDoubleVH viewHolder, CollectionBean.CollectionProduct product) {
        this.viewHolder = viewHolder;
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        viewHolder.onCollectClick(product, view);
    }
}
