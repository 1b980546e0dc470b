package com.evmenex.sg.shopping.bean;

/**
 * 物流情况
 */
public class LogisticsBean {
    /**
     * 物流公司
     */
    public String express;
    /**
     * 物流单号
     */
    public String number;
    /**
     * 物流单最新废物流
     */
    public String detail;
}
