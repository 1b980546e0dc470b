/*
 * Pairs a delete type code with the cart item it concerns. The codes 100 to 102 do not overlap
 * ShoppingCartInvalidEvent's 1 to 3, and the constructor accepts any value unchecked.
 */
package com.evmenex.sg.shopping.bl;

import com.evmenex.sg.shopping.bean.ShoppingCartBean;

public class ShoppingCartDeleteEvent {
    public static final int TYPE_DELETE_SINGLE = 100;
    public static final int TYPE_DELETE_INVALID_SINGLE = 101;
    public static final int TYPE_DELETE_INVALID_LIST = 102;

    public int mDeleteType;
    public ShoppingCartBean.CartProductBean mDeleteBean;

    public ShoppingCartDeleteEvent(int deleteType, ShoppingCartBean.CartProductBean deleteBean) {
        this.mDeleteType = deleteType;
        this.mDeleteBean = deleteBean;
    }
}
