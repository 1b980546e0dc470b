package com.evmenex.sg.shopping.viewholder;

import android.view.View;

import com.evmenex.sg.shopping.bean.ShoppingCartBean;

final class ShoppingCartItemAddClickListener implements View.OnClickListener {
    private final int stock;
    private final Object holder;
    private final Object bean;

    /**
     * Stock and bean are both fixed at creation, so each bound row needs its own listener.
     */
    public ShoppingCartItemAddClickListener(int stock, Object shoppingCartVH, Object cartProductBean) {
        this.stock = stock;
        this.holder = shoppingCartVH;
        this.bean = cartProductBean;
    }

    @Override
    public final void onClick(View view) {
        ((ShoppingCartVH) this.holder).onAddClick(this.stock, (ShoppingCartBean.CartProductBean) this.bean, view);
    }
}
