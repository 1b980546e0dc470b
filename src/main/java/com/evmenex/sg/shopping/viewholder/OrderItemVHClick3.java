package com.evmenex.sg.shopping.viewholder;

import android.view.View;

import com.evmenex.sg.shopping.bean.OrderDetailBean;

/**
 * The order bean is fixed when the listener is built, so a rebound holder needs a new listener.
 */
final class OrderItemVHClick3 implements View.OnClickListener {
    private final Object holder;
    private final Object bean;

    public OrderItemVHClick3(Object orderItemVH, Object orderDetailBean) {
        this.holder = orderItemVH;
        this.bean = orderDetailBean;
    }

    @Override
    public final void onClick(View view) {
        ((OrderItemVH) this.holder)._lambda$_com_evmenex_sg_shopping_viewholder_OrderItemVH_lambda$3((OrderDetailBean) this.bean, view);
    }
}
