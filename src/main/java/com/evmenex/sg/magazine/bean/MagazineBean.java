package com.evmenex.sg.magazine.bean;

/**
 * Plain data bean for one magazine entry, bound to a list row by MagazineItemVH.
 */
public class MagazineBean {
    public String cover;//封面
    public String description;//描述
    public int id;//id
    public String linkUrl;//跳转链接
    public String title;//标题
    /**
     * Shown after the description in each row, separated by a slash.
     */
    public String updateTime;
    public boolean isNew;//是否为最新
}
