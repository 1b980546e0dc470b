package com.evmenex.sg.person.viewholder;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.evmenex.sg.person.bean.CollectionBean;
import com.zhy.http.okhttp.bean.BaseBean;

final class CollectionSingleSuccessListener5 implements IRequestCompletedListener {
    private final Object viewHolder;
    private final Object product;

    /**
     * A non-BaseBean response or a non-CollectionSingleVH holder throws ClassCastException when
     * the success callback runs.
     */
    public CollectionSingleSuccessListener5(Object viewHolder, Object product) {
        this.viewHolder = viewHolder;
        this.product = product;
    }

    @Override // com.evmenex.sg.callback.IRequestCompletedListener
    public final void onSuccess(Object obj) {
        ((CollectionSingleVH) this.viewHolder).onFavoriteSuccess((CollectionBean.CollectionProduct) this.product, (BaseBean) obj);
    }
}
