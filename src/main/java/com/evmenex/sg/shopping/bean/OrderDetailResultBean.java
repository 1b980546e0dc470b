/*
 * Response wrapper whose data field holds one order's full details.
 */
package com.evmenex.sg.shopping.bean;

import com.zhy.http.okhttp.bean.BaseBean;

/**
 * 订单详情实体
 */
public class OrderDetailResultBean extends BaseBean {
    public OrderDetailBean data;
}
