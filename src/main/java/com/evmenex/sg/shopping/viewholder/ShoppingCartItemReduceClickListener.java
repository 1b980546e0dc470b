package com.evmenex.sg.shopping.viewholder;

import android.view.View;

import com.evmenex.sg.shopping.bean.ShoppingCartBean;

final class ShoppingCartItemReduceClickListener implements View.OnClickListener {
    private final ShoppingCartVH holder;
    private final ShoppingCartBean.CartProductBean bean;

    /**
     * Holder and bean are captured once; the click acts on this product even if the holder later
     * shows another.
     */
    public ShoppingCartItemReduceClickListener(ShoppingCartVH shoppingCartVH, ShoppingCartBean.CartProductBean cartProductBean) {
        this.holder = shoppingCartVH;
        this.bean = cartProductBean;
    }

    @Override
    public final void onClick(View view) {
        holder.onReduceClick(bean, view);
    }
}
