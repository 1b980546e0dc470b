/*
 * Forwards a CompoundButton's checked-state change to ShoppingCartVH.onItemCheckedChange, along
 * with the CartProductBean captured at construction.
 */
package com.evmenex.sg.shopping.viewholder;

import android.widget.CompoundButton;

import com.evmenex.sg.shopping.bean.ShoppingCartBean;

final class ShoppingCartItemCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final Object holder;
    private final Object bean;

    public ShoppingCartItemCheckedChangeListener(Object shoppingCartVH, Object cartProductBean) {
        this.holder = shoppingCartVH;
        this.bean = cartProductBean;
    }

    /**
     * The button and its new state pass through unchanged, while the holder and bean are cast from
     * Object on every call.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ((ShoppingCartVH) this.holder).onItemCheckedChange((ShoppingCartBean.CartProductBean) this.bean, compoundButton, isChecked);
    }
}
