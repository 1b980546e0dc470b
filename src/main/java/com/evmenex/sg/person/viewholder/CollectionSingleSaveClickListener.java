package com.evmenex.sg.person.viewholder;

import android.view.View;

import com.evmenex.sg.person.bean.CollectionBean;

final class CollectionSingleSaveClickListener implements View.OnClickListener {
    private final CollectionSingleVH viewHolder;
    private final CollectionBean.CollectionProduct product;

    /**
     * Clicks act on the product captured here, not on whatever the holder currently shows after
     * rebinding.
     */
    public CollectionSingleSaveClickListener(CollectionSingleVH viewHolder, CollectionBean.CollectionProduct product) {
        this.viewHolder = viewHolder;
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        viewHolder.openProductDetailWithFlag(product, view);
    }
}
