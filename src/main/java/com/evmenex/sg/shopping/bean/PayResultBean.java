/*
 * Response wrapper whose data field holds a WXPayBean of payment parameters.
 */
package com.evmenex.sg.shopping.bean;

import com.zhy.http.okhttp.bean.BaseBean;

/**
 * 微信支付结果实体
 */
public class PayResultBean extends BaseBean {
    public WXPayBean data;
}
