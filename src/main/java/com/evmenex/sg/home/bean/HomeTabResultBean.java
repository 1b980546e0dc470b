/*
 * Response wrapper extending BaseBean whose data holds the list of home tabs.
 */
package com.evmenex.sg.home.bean;

import com.zhy.http.okhttp.bean.BaseBean;

import java.util.List;

public class HomeTabResultBean extends BaseBean {
    public List<HomeTabBean> data;
}
