package com.evmenex.sg.shopping.viewholder;

import com.evmenex.sg.callback.IRequestCompletedListener;

/**
 * Stateless; the response object reaches the static handler without any cast.
 */
final class OrderItemVHSuccess5 implements IRequestCompletedListener {
    public OrderItemVHSuccess5() {
    }

    @Override
    public final void onSuccess(Object obj) {
        OrderItemVH._lambda$_com_evmenex_sg_shopping_viewholder_OrderItemVH_lambda$5(obj);
    }
}
