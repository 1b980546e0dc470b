/*
 * Casts a successful response to BaseBean and passes it to onUnfavoriteSuccess of the
 * ProductDetailActivity given at construction. Any other type throws ClassCastException.
 */
package com.evmenex.sg.product.view;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.zhy.http.okhttp.bean.BaseBean;

final class ProductDetailUnfavoriteSuccessListener implements IRequestCompletedListener {
    private final Object target;

    public ProductDetailUnfavoriteSuccessListener(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onSuccess(Object obj) {
        ((ProductDetailActivity) this.target).onUnfavoriteSuccess((BaseBean) obj);
    }
}
