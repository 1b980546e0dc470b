/*
 * Sends each tap to OrderItemVH.onOrderClick, with the OrderDetailBean bound at creation and the
 * clicked view.
 */
package com.evmenex.sg.shopping.viewholder;

import android.view.View;

import com.evmenex.sg.shopping.bean.OrderDetailBean;

final class OrderItemDetailClickListener implements View.OnClickListener {
    private final Object holder;
    /**
     * This is captured when the listener is made, so a row needs a new listener whenever it shows
     * a different order.
     */
    private final Object bean;

    public OrderItemDetailClickListener(Object orderItemVH, Object orderDetailBean) {
        this.holder = orderItemVH;
        this.bean = orderDetailBean;
    }

    @Override
    public final void onClick(View view) {
        ((OrderItemVH) this.holder).onOrderClick((OrderDetailBean) this.bean, view);
    }
}
