package com.evmenex.sg.person.bean;

/**
 * Withdraw account. toplimit is an int while availableAmount is a double.
 */
public class WithdrawAccountBean {
    /**
     * type : 1 账户类型
     * realname : 122 账号名称
     * account : 12334 账号
     * toplimit : 33 提现上限
     * availableAmount : 88 可提现金额
     */

    public int type;
    public String realname;
    public String account;
    public int toplimit;
    public double availableAmount;
    public boolean checked;
}
