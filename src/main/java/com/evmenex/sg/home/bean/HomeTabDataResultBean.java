/*
 * Response wrapper extending BaseBean whose data holds the content blocks of one home tab.
 */
package com.evmenex.sg.home.bean;

import com.zhy.http.okhttp.bean.BaseBean;

import java.util.List;

public class HomeTabDataResultBean extends BaseBean {

    public List<HomeTabDataBean> data;
}
