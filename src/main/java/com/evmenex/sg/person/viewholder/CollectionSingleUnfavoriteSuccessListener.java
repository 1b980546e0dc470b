/*
 * Passes a successful response, cast to BaseBean, to the CollectionSingleVH's onUnfavoriteSuccess,
 * along with the product bound at creation.
 */
package com.evmenex.sg.person.viewholder;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.evmenex.sg.person.bean.CollectionBean;
import com.zhy.http.okhttp.bean.BaseBean;

final class CollectionSingleUnfavoriteSuccessListener implements IRequestCompletedListener {
    private final Object viewHolder;
    /**
     * This is fixed when the callback is made, so the response is always paired with this product.
     */
    private final Object product;

    public CollectionSingleUnfavoriteSuccessListener(Object viewHolder, Object product) {
        this.viewHolder = viewHolder;
        this.product = product;
    }

    @Override
    public final void onSuccess(Object obj) {
        ((CollectionSingleVH) this.viewHolder).onUnfavoriteSuccess((CollectionBean.CollectionProduct) this.product, (BaseBean) obj);
    }
}
