/*
 * Response wrapper extending BaseBean whose data holds a list of TabProductVo items.
 */
package com.evmenex.sg.home.bean;

import com.zhy.http.okhttp.bean.BaseBean;

import java.util.List;

public class NewProductResultBean extends BaseBean {
    public List<TabProductVo> data;
}
