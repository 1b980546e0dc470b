/*
 * Extends BaseBean, carrying one WithdrawAccountBean in its data field.
 */
package com.evmenex.sg.person.bean;

import com.zhy.http.okhttp.bean.BaseBean;

public class WithdrawAccountResultBean extends BaseBean {
    public WithdrawAccountBean data;
}
