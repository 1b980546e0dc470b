/*
 * Carries a payment outcome code. OrderDetailActivity shows a different dialog for each of the
 * three constants and does nothing for any other value.
 */
package com.evmenex.sg.shopping.bl;

public class PayResultEvent {
    public static final int PAY_SUCCESS = 1;
    public static final int PAY_FAIL = 2;
    public static final int PAY_CANCEL = 3;
    public int result = 0;

    public PayResultEvent(int result) {
        this.result = result;
    }
}
