/*
 * BaseBean subclass carrying its payload as an untyped Object in data.
 */
package com.evmenex.sg.base.bean;

import com.zhy.http.okhttp.bean.BaseBean;

public class ObjectResultBean extends BaseBean {

    public Object data;
}
