/*
 * Response wrapper whose data field holds a list of order details, one entry per order.
 */
package com.evmenex.sg.shopping.bean;

import com.zhy.http.okhttp.bean.BaseBean;

import java.util.List;

/**
 * 订单列表结果实体
 */
public class OrderListResultBean extends BaseBean {
    public List<OrderDetailBean> data;
}
