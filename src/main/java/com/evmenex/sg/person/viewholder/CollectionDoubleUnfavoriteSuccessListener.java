/*
 * Passes a successful response, cast to BaseBean, to the CollectionDoubleVH's onUnfavoriteSuccess,
 * together with the product the listener was created for.
 */
package com.evmenex.sg.person.viewholder;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.evmenex.sg.person.bean.CollectionBean;
import com.zhy.http.okhttp.bean.BaseBean;

final class CollectionDoubleUnfavoriteSuccessListener implements IRequestCompletedListener {
    private final Object viewHolder;
    /**
     * This is fixed at construction, so the callback reports on this product however long the
     * request takes to complete.
     */
    private final Object product;

    public CollectionDoubleUnfavoriteSuccessListener(Object viewHolder, Object product) {
        this.viewHolder = viewHolder;
        this.product = product;
    }

    @Override
    public final void onSuccess(Object obj) {
        ((CollectionDoubleVH) this.viewHolder).onUnfavoriteSuccess((CollectionBean.CollectionProduct) this.product, (BaseBean) obj);
    }
}
