package com.evmenex.sg.person.viewholder;

import android.view.View;

import com.evmenex.sg.person.bean.CollectionBean;

final class CollectionSingleCollectClickListener implements View.OnClickListener {
    private final CollectionSingleVH viewHolder;
    private final CollectionBean.CollectionProduct product;

    public CollectionSingleCollectClickListener(CollectionSingleVH viewHolder, CollectionBean.CollectionProduct product) {
        this.viewHolder = viewHolder;
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        viewHolder.toggleFavorite(product, view);
    }
}
