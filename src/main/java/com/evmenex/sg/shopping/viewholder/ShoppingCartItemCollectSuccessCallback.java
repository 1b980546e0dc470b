/*
 * Stateless callback that casts the request result to BaseBean and passes it to the static
 * ShoppingCartVH.onCollectSuccess.
 */
package com.evmenex.sg.shopping.viewholder;

import com.evmenex.sg.callback.IRequestCompletedListener;
import com.zhy.http.okhttp.bean.BaseBean;

final class ShoppingCartItemCollectSuccessCallback implements IRequestCompletedListener {
    public ShoppingCartItemCollectSuccessCallback() {
    }

    @Override
    public final void onSuccess(Object obj) {
        ShoppingCartVH.onCollectSuccess((BaseBean) obj);
    }
}
