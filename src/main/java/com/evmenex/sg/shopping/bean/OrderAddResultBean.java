/*
 * Response wrapper whose data field lists the orders created by placing an order.
 */
package com.evmenex.sg.shopping.bean;

import com.zhy.http.okhttp.bean.BaseBean;

import java.util.List;

/**
 * 下单结果实体
 */
public class OrderAddResultBean extends BaseBean {
    public List<OrderInfoBean> data;
}
