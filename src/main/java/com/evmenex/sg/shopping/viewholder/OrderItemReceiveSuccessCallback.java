package com.evmenex.sg.shopping.viewholder;

import com.evmenex.sg.callback.IRequestCompletedListener;

final class OrderItemReceiveSuccessCallback implements IRequestCompletedListener {
    private final int orderId;
    private final Object holder;

    /**
     * The order id is copied at construction, so the detail opened on success is that of the
     * order confirmed, even if the holder has since been rebound.
     */
    public OrderItemReceiveSuccessCallback(int orderId, Object orderItemVH) {
        this.orderId = orderId;
        this.holder = orderItemVH;
    }

    @Override
    public final void onSuccess(Object obj) {
        ((OrderItemVH) this.holder).onReceiveSuccess(this.orderId, obj);
    }
}
