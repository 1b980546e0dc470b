package com.evmenex.sg.person.viewholder;

import android.view.View;

import com.evmenex.sg.person.bean.CollectionBean;

final class CollectionDoubleItemClickListener implements View.OnClickListener {
    private final CollectionDoubleVH viewHolder;
    private final CollectionBean.CollectionProduct product;

    public CollectionDoubleItemClickListener(CollectionDoubleVH viewHolder, CollectionBean.CollectionProduct product) {
        this.viewHolder = viewHolder;
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        viewHolder.onItemClick(product, view);
    }
}
