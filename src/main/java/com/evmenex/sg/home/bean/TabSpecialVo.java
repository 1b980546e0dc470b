package com.evmenex.sg.home.bean;

/**
 * Flash-sale or presale item; prices, freight and income are strings, remainTime a long.
 */
public class TabSpecialVo extends BaseTabBean {
    /** 轮播id */
    public int bannerId;
    /** 标题 */
    public String productName;
    /** 描述 */
    public String desc;
    /** 秒杀价格、预售价格 */
    public String currentPrice;
    /** 剩余时间 */
    public long remainTime;
    /** 大图 */
    public String imgUrl;
    /** 大类型 */
    public int type;
    /** 内容的关联id */
    public int bizId;
    /** 跳转页面，H5链接 */
    public String url;
    /** 重量 预售*/
    public String freight;
    /** 利润预售 */
    public String income;
}
