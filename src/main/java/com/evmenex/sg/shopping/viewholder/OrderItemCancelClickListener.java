package com.evmenex.sg.shopping.viewholder;

import android.view.View;

import com.evmenex.sg.shopping.bean.OrderDetailBean;

/**
 * The order bean is fixed when the listener is built, so a rebound holder needs a new listener.
 */
final class OrderItemCancelClickListener implements View.OnClickListener {
    private final OrderItemVH holder;
    private final OrderDetailBean bean;

    public OrderItemCancelClickListener(OrderItemVH orderItemVH, OrderDetailBean orderDetailBean) {
        this.holder = orderItemVH;
        this.bean = orderDetailBean;
    }

    @Override
    public final void onClick(View view) {
        holder.onCancelClick(bean, view);
    }
}
