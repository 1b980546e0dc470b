package com.evmenex.sg.shopping.viewholder;

import android.view.View;

import com.evmenex.sg.shopping.bean.OrderDetailBean;

/**
 * The confirm-receipt button of a shipped order's card.
 */
final class OrderItemReceiveClickListener implements View.OnClickListener {
    private final OrderItemVH holder;
    private final OrderDetailBean bean;

    public OrderItemReceiveClickListener(OrderItemVH orderItemVH, OrderDetailBean orderDetailBean) {
        this.holder = orderItemVH;
        this.bean = orderDetailBean;
    }

    @Override
    public final void onClick(View view) {
        holder.onReceiveClick(bean, view);
    }
}
