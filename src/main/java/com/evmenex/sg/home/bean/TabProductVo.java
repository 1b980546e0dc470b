/*
 * Product card data for a home tab; the default specification is a nested BaseProductBean, and
 * TabThemeVo embeds lists of these.
 */
package com.evmenex.sg.home.bean;

import com.evmenex.sg.product.bean.BaseProductBean;

public class TabProductVo extends BaseTabBean {
    /** 封面图 */
    public String cover;
    /** 默认规格 */
    public BaseProductBean defaultProduct;
    /** 商品名称 */
    public String name;
    /** 是否有活动标签，false 为没有活动，true为有活动 */
    public boolean mark;
    /** 商品id */
    public int majorProductId;
}
