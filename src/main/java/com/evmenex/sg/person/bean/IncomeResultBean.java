/*
 * Same shape as IncomeListResultBean, but the total is a String and the nested class is static.
 */
package com.evmenex.sg.person.bean;

import com.zhy.http.okhttp.bean.BaseBean;

import java.util.List;

public class IncomeResultBean extends BaseBean {

    public static class IncomeInfoBean {
        public String totalIncome;
        public List<IncomeBean> list;
    }

    public IncomeInfoBean data;
}
