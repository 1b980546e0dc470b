package com.evmenex.sg.shopping.viewholder;

import android.view.View;

import com.evmenex.sg.shopping.bean.OrderDetailBean;

/**
 * A tap on the order card, which opens the order's detail.
 */
final class OrderItemDetailClickListener implements View.OnClickListener {
    private final OrderItemVH holder;
    private final OrderDetailBean bean;

    public OrderItemDetailClickListener(OrderItemVH orderItemVH, OrderDetailBean orderDetailBean) {
        this.holder = orderItemVH;
        this.bean = orderDetailBean;
    }

    @Override
    public final void onClick(View view) {
        holder.onOrderClick(bean, view);
    }
}
