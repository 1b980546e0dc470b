package com.evmenex.sg.home.bean;

/**
 * Banner item of a tab block, one of the BaseTabBean kinds.
 */
public class TabBannerVo  extends BaseTabBean {
    /** 轮播id */
    public int bannerId;
    /** 标题 */
    public String title;
    /** 大图 */
    public String imgUrl;
    /** 内容的关联id */
    public int bizId;
    /** 内容的关联名称 */
    public String name;
    /** 大类型 */
    public int type;
    /** 跳转页面，H5链接 */
    public String url;
}
