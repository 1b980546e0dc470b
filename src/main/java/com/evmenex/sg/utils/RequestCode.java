/*
 * Holds int codes for screen requests; the values repeat, 1 five times and 2 twice, so a code
 * alone does not identify a request.
 */
package com.evmenex.sg.utils;

public class RequestCode {
    public static final int REQUEST_TO_LOGIN = 1;
    public static final int REQUEST_TO_WITHDRAW = 1;
    public static final int REQUEST_TO_BIND_WITHDRAW = 1;
    public static final int REQUEST_TO_ORDER_DETAIL = 1;

    // 确认订单修改地址
    public static final int ORDERINSURE_ADDRESS_CHOOSE = 1;
    public static final int ORDERINSURE_ADDRESS_ADD = 2;
    // 地址修改
    public static final int ADDRESSLIST_ADD = 2;
    public static final int ADDRESSLIST_MODIFY = 3;
}
