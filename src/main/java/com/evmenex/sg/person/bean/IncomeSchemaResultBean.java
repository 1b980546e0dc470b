/*
 * Extends BaseBean, carrying one IncomeSchemaBean in its data field.
 */
package com.evmenex.sg.person.bean;

import com.zhy.http.okhttp.bean.BaseBean;

public class IncomeSchemaResultBean extends BaseBean {
    public IncomeSchemaBean data;
}
