/*
 * Lists six order states; their ordinals 0 to 5 match the ORDER_STATE ints.
 */
package com.evmenex.sg.utils;

public enum OrderStatus {
    CREATED,
    PAID,
    SHIPPED,
    COMPLETED,
    CANCEL,
    REFUND_COMPLETE;
}
