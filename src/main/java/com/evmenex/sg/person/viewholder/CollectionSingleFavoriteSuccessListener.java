package com.evmenex.sg.person.viewholder;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.evmenex.sg.person.bean.CollectionBean;
import com.zhy.http.okhttp.bean.BaseBean;

final class CollectionSingleFavoriteSuccessListener implements IRequestCompletedListener<BaseBean> {
    private final CollectionSingleVH viewHolder;
    private final CollectionBean.CollectionProduct product;

    public CollectionSingleFavoriteSuccessListener(CollectionSingleVH viewHolder, CollectionBean.CollectionProduct product) {
        this.viewHolder = viewHolder;
        this.product = product;
    }

    @Override
    public final void onSuccess(BaseBean result) {
        viewHolder.onFavoriteSuccess(product, result);
    }
}
