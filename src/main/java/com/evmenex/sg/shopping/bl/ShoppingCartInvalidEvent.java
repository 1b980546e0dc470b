/*
 * Carries one operation code, TYPE_SINGLE, TYPE_SELECT_ALL or TYPE_UNSELECT_ALL (1 to 3). The
 * constructor does not check the value.
 */
package com.evmenex.sg.shopping.bl;

public class ShoppingCartInvalidEvent {
    public static final int TYPE_SINGLE = 1;
    public static final int TYPE_SELECT_ALL = 2;
    public static final int TYPE_UNSELECT_ALL = 3;
    public int mOperationType;

    public ShoppingCartInvalidEvent(int type) {
        this.mOperationType = type;
    }
}
