package com.evmenex.sg.person.bean;

/**
 * One withdrawal record. money is a whole int, and status is a string even though the sample shows
 * 1.
 */
public class WithdrawItemBean {
    /**
     * accountType : 1 账户类型
     * withdrawId : 1 提现记录Id
     * userId : 111 用户Id
     * money : 1 提现金额
     * status : 1 审核状态
     * createTime : 1525778619280 提现时间
     */

    public int accountType;
    public int withdrawId;
    public int userId;
    public int money;
    public String status;
    public long createTime;
    public long withdrawTime;
    public long expectedWithdrawTime;
}
