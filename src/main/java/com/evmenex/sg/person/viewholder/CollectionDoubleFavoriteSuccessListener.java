package com.evmenex.sg.person.viewholder;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.evmenex.sg.person.bean.CollectionBean;
import com.zhy.http.okhttp.bean.BaseBean;

final class CollectionDoubleFavoriteSuccessListener implements IRequestCompletedListener<BaseBean> {
    private final CollectionDoubleVH viewHolder;
    private final CollectionBean.CollectionProduct product;

    /**
     * Delivers the response with the product captured when the request was made.
     */
    public CollectionDoubleFavoriteSuccessListener(CollectionDoubleVH viewHolder, CollectionBean.CollectionProduct product) {
        this.viewHolder = viewHolder;
        this.product = product;
    }

    @Override
    public final void onSuccess(BaseBean result) {
        viewHolder.onFavoriteSuccess(product, result);
    }
}
