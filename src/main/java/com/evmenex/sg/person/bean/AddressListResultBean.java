/*
 * Extends BaseBean and holds a list of AddressBean in its public data field.
 */
package com.evmenex.sg.person.bean;

import com.evmenex.sg.shopping.bean.AddressBean;
import com.zhy.http.okhttp.bean.BaseBean;

import java.util.List;

public class AddressListResultBean extends BaseBean {
    public List<AddressBean> data;
}
