package com.evmenex.sg.person.viewholder;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.evmenex.sg.person.bean.CollectionBean;
import com.zhy.http.okhttp.bean.BaseBean;

final class CollectionDoubleSuccessListener3 implements IRequestCompletedListener {
    private final Object viewHolder;
    private final Object product;

    /**
     * The response must be a BaseBean and is delivered with the product captured when the request
     * was made.
     */
    public CollectionDoubleSuccessListener3(Object viewHolder, Object product) {
        this.viewHolder = viewHolder;
        this.product = product;
    }

    @Override // com.evmenex.sg.callback.IRequestCompletedListener
    public final void onSuccess(Object obj) {
        ((CollectionDoubleVH) this.viewHolder).onFavoriteSuccess((CollectionBean.CollectionProduct) this.product, (BaseBean) obj);
    }
}
