package com.evmenex.sg.person.viewholder;

import android.view.View;

import com.evmenex.sg.person.bean.CollectionBean;

final class CollectionSingleItemClickListener implements View.OnClickListener {
    private final CollectionSingleVH viewHolder;
    private final CollectionBean.CollectionProduct product;

    /**
     * The captured product outlives rebinding, so a recycled holder needs a fresh listener to
     * target its new item.
     */
    public CollectionSingleItemClickListener(CollectionSingleVH viewHolder, CollectionBean.CollectionProduct product) {
        this.viewHolder = viewHolder;
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        viewHolder.openProductDetail(product, view);
    }
}
