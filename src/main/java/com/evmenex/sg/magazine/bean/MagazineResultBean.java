/*
 * Response envelope carrying a list of magazine items beside BaseBean's status fields.
 */
package com.evmenex.sg.magazine.bean;

import com.zhy.http.okhttp.bean.BaseBean;

import java.util.List;

public class MagazineResultBean extends BaseBean {
    public List<MagazineBean> data;
}
