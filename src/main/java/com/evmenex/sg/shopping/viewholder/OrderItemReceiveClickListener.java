/*
 * Sends each tap to OrderItemVH.onReceiveClick, with the OrderDetailBean bound at creation and the
 * clicked view.
 */
package com.evmenex.sg.shopping.viewholder;

import android.view.View;

import com.evmenex.sg.shopping.bean.OrderDetailBean;

final class OrderItemReceiveClickListener implements View.OnClickListener {
    private final Object holder;
    /**
     * This is captured at construction and cast on click, so a rebound row needs a fresh listener
     * for its new order.
     */
    private final Object bean;

    public OrderItemReceiveClickListener(Object orderItemVH, Object orderDetailBean) {
        this.holder = orderItemVH;
        this.bean = orderDetailBean;
    }

    @Override
    public final void onClick(View view) {
        ((OrderItemVH) this.holder).onReceiveClick((OrderDetailBean) this.bean, view);
    }
}
