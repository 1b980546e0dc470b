package com.evmenex.sg.person.viewholder;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.evmenex.sg.person.bean.CollectionBean;
import com.zhy.http.okhttp.bean.BaseBean;

final class CollectionSingleUnfavoriteSuccessListener implements IRequestCompletedListener<BaseBean> {
    private final CollectionSingleVH viewHolder;
    private final CollectionBean.CollectionProduct product;

    /**
     * The product is bound at request time, so a late response updates that product rather than
     * the holder's current one.
     */
    public CollectionSingleUnfavoriteSuccessListener(CollectionSingleVH viewHolder, CollectionBean.CollectionProduct product) {
        this.viewHolder = viewHolder;
        this.product = product;
    }

    @Override
    public final void onSuccess(BaseBean result) {
        viewHolder.onUnfavoriteSuccess(product, result);
    }
}
