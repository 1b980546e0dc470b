/*
 * Implements IReceiveCallBack by calling onReceiveConfirmed on the captured OrderItemVH with the
 * captured OrderDetailBean. Both are stored as Object and cast only when onReceive runs.
 */
package com.evmenex.sg.shopping.viewholder;

import com.evmenex.sg.shopping.bean.OrderDetailBean;
import com.evmenex.sg.shopping.bl.IReceiveCallBack;

final class OrderItemReceiveConfirmListener implements IReceiveCallBack {
    private final Object holder;
    private final Object bean;

    public OrderItemReceiveConfirmListener(Object orderItemVH, Object orderDetailBean) {
        this.holder = orderItemVH;
        this.bean = orderDetailBean;
    }

    @Override
    public final void onReceive() {
        ((OrderItemVH) this.holder).onReceiveConfirmed((OrderDetailBean) this.bean);
    }
}
