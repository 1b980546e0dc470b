package com.evmenex.sg.person.bean;

/**
 * One income record. income is text such as "100元", while orderPrice is a number such as 200.00.
 */
public class IncomeBean {

    /**
     * id : 1
     * type : 120001
     * typeName : "绑定分销员收入"
     * createTime : 1525338296000
     * income : "100元"
     * orderNumber : "20180312123344"
     * orderPrice : 200.00
     * fansId : 1
     * userId : 11
     * status : 1
     */

    public int id;
    public int type;
    public String typeName;
    public long createTime;
    public String income;
    public String orderNumber;
    public double orderPrice;
    public int fansId;
    public int userId;
    public int status;
    public String nickname;

    public long expectedTime;
    public int middleUserId;
}
