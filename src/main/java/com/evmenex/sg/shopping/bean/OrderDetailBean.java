package com.evmenex.sg.shopping.bean;

import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailBean {
    /**
     * 订单基本信息
     */
    public OrderInfoBean order;
    /**
     * 地址信息
     */
    public AddressBean address;
    /**
     * 物流信息
     */
    public LogisticsBean logistics;
    /**
     * snapshootProduct
     */
    public List<ProductSnapshootBean> snapshootProduct;
    /**
     * shippedTime
     */
    public long shippedTime;
    /**
     * 订单关闭倒计时（秒）
     */
    public long closeCountDown;
    /**
     * defaultPayType
     */
    public String defaultPayType;
    /**
     * 支付宝支付是否开启
     */
    public boolean alipaySwitch;
    /**
     * 微信支付是否开启
     */
    public boolean wchatpaySwitch;
}
