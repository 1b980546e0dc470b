package com.evmenex.sg.shopping.viewholder;

import android.widget.CompoundButton;

import com.evmenex.sg.shopping.bean.ShoppingCartBean;

final class ShoppingCartItemCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final ShoppingCartVH holder;
    private final ShoppingCartBean.CartProductBean bean;

    public ShoppingCartItemCheckedChangeListener(ShoppingCartVH shoppingCartVH, ShoppingCartBean.CartProductBean cartProductBean) {
        this.holder = shoppingCartVH;
        this.bean = cartProductBean;
    }

    /**
     * Android also calls this when setChecked is called from code, so the handler runs for
     * programmatic changes too, not only for taps.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        holder.onItemCheckedChange(bean, compoundButton, isChecked);
    }
}
