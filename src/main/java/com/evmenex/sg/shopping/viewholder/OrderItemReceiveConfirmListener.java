package com.evmenex.sg.shopping.viewholder;

import com.evmenex.sg.shopping.bean.OrderDetailBean;
import com.evmenex.sg.shopping.bl.IReceiveCallBack;

final class OrderItemReceiveConfirmListener implements IReceiveCallBack {
    private final OrderItemVH holder;
    private final OrderDetailBean bean;

    public OrderItemReceiveConfirmListener(OrderItemVH orderItemVH, OrderDetailBean orderDetailBean) {
        this.holder = orderItemVH;
        this.bean = orderDetailBean;
    }

    /**
     * Takes no arguments; the order bean captured at construction tells the handler which order
     * the callback concerns.
     */
    @Override
    public final void onReceive() {
        holder.onReceiveConfirmed(bean);
    }
}
