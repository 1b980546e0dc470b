package com.evmenex.sg.shopping.viewholder;

import android.view.View;

import com.evmenex.sg.shopping.bean.ShoppingCartBean;

final class ShoppingCartVHClick4 implements View.OnClickListener {
    private final int position;
    private final Object holder;
    private final Object bean;

    /**
     * Position and bean are both fixed at creation, so each bound row needs its own listener, and
     * the position can go stale after inserts or removals.
     */
    public ShoppingCartVHClick4(int i, Object shoppingCartVH, Object cartProductBean) {
        this.position = i;
        this.holder = shoppingCartVH;
        this.bean = cartProductBean;
    }

    @Override
    public final void onClick(View view) {
        ((ShoppingCartVH) this.holder)._lambda$_com_evmenex_sg_shopping_viewholder_ShoppingCartVH_lambda$4(this.position, (ShoppingCartBean.CartProductBean) this.bean, view);
    }
}
