/*
 * Passes a failed request's BaseBean to the static OrderItemVH.onReceiveError. It has no fields,
 * so it is not bound to any order.
 */
package com.evmenex.sg.shopping.viewholder;

import com.evmenex.sg.callback.IRequestErrorListener;
import com.zhy.http.okhttp.bean.BaseBean;

final class OrderItemReceiveErrorCallback implements IRequestErrorListener {
    public OrderItemReceiveErrorCallback() {
    }

    @Override
    public final void onError(BaseBean baseBean) {
        OrderItemVH.onReceiveError(baseBean);
    }
}
