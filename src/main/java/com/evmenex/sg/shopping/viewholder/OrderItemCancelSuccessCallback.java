/*
 * Stateless callback that passes the request result, uncast, to the static
 * OrderItemVH.onCancelSuccess.
 */
package com.evmenex.sg.shopping.viewholder;

import com.evmenex.sg.callback.IRequestCompletedListener;

final class OrderItemCancelSuccessCallback implements IRequestCompletedListener {
    public OrderItemCancelSuccessCallback() {
    }

    @Override
    public final void onSuccess(Object obj) {
        OrderItemVH.onCancelSuccess(obj);
    }
}
