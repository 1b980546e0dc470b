package com.evmenex.sg.shopping.viewholder;

import android.view.View;

import com.evmenex.sg.shopping.bean.ShoppingCartBean;

final class ShoppingCartVHLongClick1 implements View.OnLongClickListener {
    private final Object holder;
    private final Object bean;

    public ShoppingCartVHLongClick1(Object shoppingCartVH, Object cartProductBean) {
        this.holder = shoppingCartVH;
        this.bean = cartProductBean;
    }

    /**
     * The handler's result goes back to Android; true consumes the long press, so no ordinary
     * click follows it.
     */
    @Override
    public final boolean onLongClick(View view) {
        return ((ShoppingCartVH) this.holder)._lambda$_com_evmenex_sg_shopping_viewholder_ShoppingCartVH_lambda$1((ShoppingCartBean.CartProductBean) this.bean, view);
    }
}
