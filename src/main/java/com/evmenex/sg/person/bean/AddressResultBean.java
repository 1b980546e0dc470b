/*
 * Extends BaseBean and holds a single AddressBean in its data field.
 */
package com.evmenex.sg.person.bean;

import com.evmenex.sg.shopping.bean.AddressBean;
import com.zhy.http.okhttp.bean.BaseBean;

public class AddressResultBean extends BaseBean {
    public AddressBean data;
}
