/*
 * Extends BaseBean, carrying one UserProfileBean in its data field.
 */
package com.evmenex.sg.person.bean;

import com.zhy.http.okhttp.bean.BaseBean;

public class UserProfileResultBean extends BaseBean {
    public UserProfileBean data;
}
