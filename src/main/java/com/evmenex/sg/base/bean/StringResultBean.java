/*
 * BaseBean subclass carrying its payload as a single String in data.
 */
package com.evmenex.sg.base.bean;

import com.zhy.http.okhttp.bean.BaseBean;

public class StringResultBean extends BaseBean {

    public String data;
}
