/*
 * Extends BaseBean; the FansAwardBean sits in a field named result, not data.
 */
package com.evmenex.sg.person.bean;

import com.zhy.http.okhttp.bean.BaseBean;

public class FansAwardResultBean extends BaseBean {
    public FansAwardBean result;
}
