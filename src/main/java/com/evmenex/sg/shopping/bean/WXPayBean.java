/*
 * Holds payment parameters: the WeChat Pay fields plus alipay, the order string that
 * OrderDetailActivity passes to PayTask.
 */
package com.evmenex.sg.shopping.bean;

public class WXPayBean {

    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public String sign;
    public String alipay;
}
