package com.evmenex.sg.product.view;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.zhy.http.okhttp.bean.BaseBean;

/**
 * Shows the product as no longer favourited.
 */
final class ProductDetailUnfavoriteSuccessListener implements IRequestCompletedListener<BaseBean> {
    private final ProductDetailActivity activity;

    public ProductDetailUnfavoriteSuccessListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseBean bean) {
        activity.onUnfavoriteSuccess(bean);
    }
}
