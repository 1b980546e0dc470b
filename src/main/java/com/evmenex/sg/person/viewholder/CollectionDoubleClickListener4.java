package com.evmenex.sg.person.viewholder;

import android.view.View;

import com.evmenex.sg.person.bean.CollectionBean;

final class CollectionDoubleClickListener4 implements View.OnClickListener {
    private final Object viewHolder;
    private final Object product;

    /**
     * Arguments are stored as Object and cast per click, so a wrong holder or product type fails
     * on tap.
     */
    public CollectionDoubleClickListener4(Object viewHolder, Object product) {
        this.viewHolder = viewHolder;
        this.product = product;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ((CollectionDoubleVH) this.viewHolder).onItemClick((CollectionBean.CollectionProduct) this.product, view);
    }
}
