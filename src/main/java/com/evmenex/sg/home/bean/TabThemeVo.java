/*
 * Theme block data for a home tab, carrying its own list of TabProductVo items next to the theme's
 * header fields.
 */
package com.evmenex.sg.home.bean;

import java.util.List;

public class TabThemeVo extends BaseTabBean {
    /** 主题id */
    public int themeId;
    /** 主题名称 */
    public String name;
    /** 主题副标题 */
    public String subName;
    /** 导航图 */
    public String guideCover;
    /** 导航图 现价/营销价 */
    public String currentPrice;
    /** 主题下商品信息 */
    public List<TabProductVo> tabProducts;
}
