package com.evmenex.sg.product.view;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.zhy.http.okhttp.bean.BaseBean;

/**
 * Shows the product as favourited.
 */
final class ProductDetailFavoriteSuccessListener implements IRequestCompletedListener<BaseBean> {
    private final ProductDetailActivity activity;

    public ProductDetailFavoriteSuccessListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseBean bean) {
        activity.onFavoriteSuccess(bean);
    }
}
