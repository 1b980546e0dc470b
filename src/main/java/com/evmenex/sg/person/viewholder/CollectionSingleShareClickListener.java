/*
 * Sends a click to the CollectionSingleVH's shareProduct, along with three values captured at
 * construction and the clicked view.
 */
package com.evmenex.sg.person.viewholder;

import android.view.View;

import com.evmenex.sg.person.bean.CollectionBean;
import com.evmenex.sg.product.bean.BaseProductBean;

final class CollectionSingleShareClickListener implements View.OnClickListener {
    private final Object viewHolder;
    private final Object baseProduct;
    private final Object product;
    private final Object text;

    /**
     * The arguments are stored as Object and cast on click, in this order: BaseProductBean,
     * CollectionProduct, then String. Swapping them still compiles but throws ClassCastException
     * when the view is tapped.
     */
    public CollectionSingleShareClickListener(Object viewHolder, Object baseProduct, Object product, Object text) {
        this.viewHolder = viewHolder;
        this.baseProduct = baseProduct;
        this.product = product;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        ((CollectionSingleVH) this.viewHolder).shareProduct((BaseProductBean) this.baseProduct, (CollectionBean.CollectionProduct) this.product, (String) this.text, view);
    }
}
