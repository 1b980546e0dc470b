/*
 * Integer status codes shared by server envelopes and local error beans; getResult treats only
 * SUCCESS as success.
 */
package com.evmenex.sg.net;

/**
 * 本地错误代码
 */

public interface ErrorCode {

    int SUCCESS = 200;
    // 登录过期
    int LOGIN_N = 401;
    /**
     * Local codes used by ErrorBeanFactory for empty, unparseable and wrongly shaped responses.
     */
    int RESPONSE_EMPTY_ERROR_CODE = 301;
    int RESPONSE_FORMAT_ERROR_CODE = 302;
    int RESPONSE_JSON_ERROR_CODE = 303;
    int NET_ERROR_CODE = 101;

    // 单品已删除
    int PRODUCT_DELETE = 421;

    // 登录过期
    int LOGIN_DEADLINE = 420;
    int UNBIND_PHONE = 424;


}
