/*
 * Extends BaseBean, carrying the WithdrawItemBean list that WalletAdapter displays.
 */
package com.evmenex.sg.person.bean;

import com.zhy.http.okhttp.bean.BaseBean;

import java.util.List;

public class WithdrawListResultBean extends BaseBean {
    public List<WithdrawItemBean> data;
}
