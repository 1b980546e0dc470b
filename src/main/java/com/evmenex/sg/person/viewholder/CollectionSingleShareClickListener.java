package com.evmenex.sg.person.viewholder;

import android.view.View;

import com.evmenex.sg.person.bean.CollectionBean;
import com.evmenex.sg.product.bean.BaseProductBean;

final class CollectionSingleShareClickListener implements View.OnClickListener {
    private final CollectionSingleVH viewHolder;
    private final BaseProductBean baseProduct;
    private final CollectionBean.CollectionProduct product;
    private final String discountStr;

    /**
     * Captures the base product, the collection product and the discount text per bind.
     */
    public CollectionSingleShareClickListener(CollectionSingleVH viewHolder, BaseProductBean baseProduct, CollectionBean.CollectionProduct product, String discountStr) {
        this.viewHolder = viewHolder;
        this.baseProduct = baseProduct;
        this.product = product;
        this.discountStr = discountStr;
    }

    @Override
    public final void onClick(View view) {
        viewHolder.shareProduct(baseProduct, product, discountStr, view);
    }
}
