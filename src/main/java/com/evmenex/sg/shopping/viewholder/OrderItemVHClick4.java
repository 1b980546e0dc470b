package com.evmenex.sg.shopping.viewholder;

import android.view.View;

import com.evmenex.sg.shopping.bean.OrderDetailBean;

/**
 * Holder and bean are cast on every click; a mismatched type throws ClassCastException only at
 * that point.
 */
final class OrderItemVHClick4 implements View.OnClickListener {
    private final Object holder;
    private final Object bean;

    public OrderItemVHClick4(Object orderItemVH, Object orderDetailBean) {
        this.holder = orderItemVH;
        this.bean = orderDetailBean;
    }

    @Override
    public final void onClick(View view) {
        ((OrderItemVH) this.holder)._lambda$_com_evmenex_sg_shopping_viewholder_OrderItemVH_lambda$4((OrderDetailBean) this.bean, view);
    }
}
