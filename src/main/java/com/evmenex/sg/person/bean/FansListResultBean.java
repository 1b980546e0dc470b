/*
 * Extends BaseBean; its FansIncomeBean list is in result, not data.
 */
package com.evmenex.sg.person.bean;

import com.zhy.http.okhttp.bean.BaseBean;

import java.util.List;

public class FansListResultBean extends BaseBean {
    public List<FansIncomeBean> result;
}
