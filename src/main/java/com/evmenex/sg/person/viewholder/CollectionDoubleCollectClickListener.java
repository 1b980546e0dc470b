/*
 * Forwards each click to the CollectionDoubleVH's onCollectClick, along with the clicked view and
 * the collection product bound when the listener was made.
 */
package com.evmenex.sg.person.viewholder;

import android.view.View;

import com.evmenex.sg.person.bean.CollectionBean;

final class CollectionDoubleCollectClickListener implements View.OnClickListener {
    private final Object viewHolder;
    /**
     * This is held as Object and cast on every click, so passing something other than a
     * CollectionProduct fails only when the view is tapped.
     */
    private final Object product;

    public CollectionDoubleCollectClickListener(Object viewHolder, Object product) {
        this.viewHolder = viewHolder;
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        ((CollectionDoubleVH) this.viewHolder).onCollectClick((CollectionBean.CollectionProduct) this.product, view);
    }
}
