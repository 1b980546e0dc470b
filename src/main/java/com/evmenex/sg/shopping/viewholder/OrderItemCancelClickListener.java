/*
 * Forwards a click to OrderItemVH.onCancelClick, passing the OrderDetailBean captured at
 * construction and the clicked view.
 */
package com.evmenex.sg.shopping.viewholder;

import android.view.View;

import com.evmenex.sg.shopping.bean.OrderDetailBean;

final class OrderItemCancelClickListener implements View.OnClickListener {
    /**
     * Stored as Object and cast on each click, so a wrong type fails only then.
     */
    private final Object holder;
    private final Object bean;

    public OrderItemCancelClickListener(Object orderItemVH, Object orderDetailBean) {
        this.holder = orderItemVH;
        this.bean = orderDetailBean;
    }

    @Override
    public final void onClick(View view) {
        ((OrderItemVH) this.holder).onCancelClick((OrderDetailBean) this.bean, view);
    }
}
