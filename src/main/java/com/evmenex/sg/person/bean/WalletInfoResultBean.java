/*
 * Extends BaseBean; the nested WalletInfoBean has the same three string amounts as
 * IncomeSchemaBean.
 */
package com.evmenex.sg.person.bean;

import com.zhy.http.okhttp.bean.BaseBean;

public class WalletInfoResultBean extends BaseBean {

    public static class WalletInfoBean {
        public String inProcess;
        public String withdraw;
        public String finished;
    }

    public WalletInfoBean data;
}
