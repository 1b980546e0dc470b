package com.evmenex.sg.product.view;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.zhy.http.okhttp.bean.BaseBean;

/**
 * Passes the success result to ProductDetailActivity as a BaseBean. Any other result type fails
 * the cast.
 */
final class ProductDetailRequestSuccessListener14 implements IRequestCompletedListener {
    private final Object target;

    public ProductDetailRequestSuccessListener14(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onSuccess(Object obj) {
        ((ProductDetailActivity) this.target)._lambda$_com_evmenex_sg_product_view_ProductDetailActivity_lambda$14((BaseBean) obj);
    }
}
