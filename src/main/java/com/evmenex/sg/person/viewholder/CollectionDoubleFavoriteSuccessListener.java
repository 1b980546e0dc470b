/*
 * Passes a successful response, cast to BaseBean, to the CollectionDoubleVH's onFavoriteSuccess,
 * together with the product captured at creation.
 */
package com.evmenex.sg.person.viewholder;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.evmenex.sg.person.bean.CollectionBean;
import com.zhy.http.okhttp.bean.BaseBean;

final class CollectionDoubleFavoriteSuccessListener implements IRequestCompletedListener {
    private final Object viewHolder;
    /**
     * This is captured at creation, so a late response is still reported with this product.
     */
    private final Object product;

    public CollectionDoubleFavoriteSuccessListener(Object viewHolder, Object product) {
        this.viewHolder = viewHolder;
        this.product = product;
    }

    @Override
    public final void onSuccess(Object obj) {
        ((CollectionDoubleVH) this.viewHolder).onFavoriteSuccess((CollectionBean.CollectionProduct) this.product, (BaseBean) obj);
    }
}
