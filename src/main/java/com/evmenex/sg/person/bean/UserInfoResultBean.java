/*
 * Extends BaseBean, carrying one UserInfoBean in its data field.
 */
package com.evmenex.sg.person.bean;

import com.zhy.http.okhttp.bean.BaseBean;

public class UserInfoResultBean extends BaseBean {

    public UserInfoBean data;

}
