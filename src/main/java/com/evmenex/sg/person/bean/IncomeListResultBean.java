/*
 * Extends BaseBean with a data object holding a numeric total income and a list of IncomeBean.
 */
package com.evmenex.sg.person.bean;

import com.zhy.http.okhttp.bean.BaseBean;

import java.util.List;

public class IncomeListResultBean extends BaseBean {

    /**
     * This is a non-static inner class, so an instance needs an enclosing IncomeListResultBean.
     */
    public class IncomeListResult {
        /**
         * list : [{"id":1,"type":120001,"typeName":"绑定分销员收入","createTime":1525338296000,"income":"100元","orderNumber":"20180312123344","orderPrice":200}]
         * totalIncome : 100
         */

        public double totalIncome;
        public List<IncomeBean> list;
    }

    public IncomeListResult data;

}
