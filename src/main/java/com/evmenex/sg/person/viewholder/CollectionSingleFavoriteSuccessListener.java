/*
 * Relays the result of a favorite request to the CollectionSingleVH that sent it, passing along
 * the product captured when this listener was built together with the response.
 */
package com.evmenex.sg.person.viewholder;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.evmenex.sg.person.bean.CollectionBean;
import com.zhy.http.okhttp.bean.BaseBean;

final class CollectionSingleFavoriteSuccessListener implements IRequestCompletedListener {
    /**
     * Both fields are typed Object and are cast only when onSuccess runs, never at construction.
     */
    private final Object viewHolder;
    private final Object product;

    /**
     * A non-BaseBean response or a non-CollectionSingleVH holder throws ClassCastException when
     * the success callback runs.
     */
    public CollectionSingleFavoriteSuccessListener(Object viewHolder, Object product) {
        this.viewHolder = viewHolder;
        this.product = product;
    }

    @Override
    public final void onSuccess(Object obj) {
        ((CollectionSingleVH) this.viewHolder).onFavoriteSuccess((CollectionBean.CollectionProduct) this.product, (BaseBean) obj);
    }
}
