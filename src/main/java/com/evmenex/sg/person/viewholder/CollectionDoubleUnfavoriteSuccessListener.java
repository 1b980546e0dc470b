package com.evmenex.sg.person.viewholder;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.evmenex.sg.person.bean.CollectionBean;
import com.zhy.http.okhttp.bean.BaseBean;

final class CollectionDoubleUnfavoriteSuccessListener implements IRequestCompletedListener<BaseBean> {
    private final CollectionDoubleVH viewHolder;
    private final CollectionBean.CollectionProduct product;

    /**
     * Pairs the response with the product that started the request, even if the holder has shown
     * another item since.
     */
    public CollectionDoubleUnfavoriteSuccessListener(CollectionDoubleVH viewHolder, CollectionBean.CollectionProduct product) {
        this.viewHolder = viewHolder;
        this.product = product;
    }

    @Override
    public final void onSuccess(BaseBean result) {
        viewHolder.onUnfavoriteSuccess(product, result);
    }
}
