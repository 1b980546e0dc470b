/*
 * Forwards a click to ShoppingCartVH.onReduceClick, passing the CartProductBean captured at
 * construction and the clicked view.
 */
package com.evmenex.sg.shopping.viewholder;

import android.view.View;

import com.evmenex.sg.shopping.bean.ShoppingCartBean;

final class ShoppingCartItemReduceClickListener implements View.OnClickListener {
    /**
     * Held as Object and cast to ShoppingCartVH at click time, so a mismatched argument fails only
     * when clicked.
     */
    private final Object holder;
    private final Object bean;

    public ShoppingCartItemReduceClickListener(Object shoppingCartVH, Object cartProductBean) {
        this.holder = shoppingCartVH;
        this.bean = cartProductBean;
    }

    @Override
    public final void onClick(View view) {
        ((ShoppingCartVH) this.holder).onReduceClick((ShoppingCartBean.CartProductBean) this.bean, view);
    }
}
