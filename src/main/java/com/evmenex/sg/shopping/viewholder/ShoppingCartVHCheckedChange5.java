package com.evmenex.sg.shopping.viewholder;

import android.widget.CompoundButton;

import com.evmenex.sg.shopping.bean.ShoppingCartBean;

final class ShoppingCartVHCheckedChange5 implements CompoundButton.OnCheckedChangeListener {
    private final Object holder;
    private final Object bean;

    public ShoppingCartVHCheckedChange5(Object shoppingCartVH, Object cartProductBean) {
        this.holder = shoppingCartVH;
        this.bean = cartProductBean;
    }

    /**
     * Android also calls this when setChecked is called from code, so the handler runs for
     * programmatic changes too, not only for taps.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ((ShoppingCartVH) this.holder)._lambda$_com_evmenex_sg_shopping_viewholder_ShoppingCartVH_lambda$5((ShoppingCartBean.CartProductBean) this.bean, compoundButton, isChecked);
    }
}
