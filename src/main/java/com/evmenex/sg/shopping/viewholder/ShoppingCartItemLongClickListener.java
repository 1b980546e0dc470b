/*
 * Forwards a long click to ShoppingCartVH.onItemLongClick with the CartProductBean captured at
 * construction and the pressed view.
 */
package com.evmenex.sg.shopping.viewholder;

import android.view.View;

import com.evmenex.sg.shopping.bean.ShoppingCartBean;

final class ShoppingCartItemLongClickListener implements View.OnLongClickListener {
    private final Object holder;
    private final Object bean;

    public ShoppingCartItemLongClickListener(Object shoppingCartVH, Object cartProductBean) {
        this.holder = shoppingCartVH;
        this.bean = cartProductBean;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The holder's return value becomes the long-click result, which tells Android whether the
        // long press was consumed.
        return ((ShoppingCartVH) this.holder).onItemLongClick((ShoppingCartBean.CartProductBean) this.bean, view);
    }
}
