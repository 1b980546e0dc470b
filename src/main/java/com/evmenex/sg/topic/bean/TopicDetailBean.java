/*
 * Holds the response of the topic-detail request: a data part with the theme's texts, covers,
 * share texts and its product list. The theme strings and both lists start empty rather than null,
 * so any that are never filled read as empty.
 */
package com.evmenex.sg.topic.bean;

import com.evmenex.sg.product.bean.BaseProductBean;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailBean {

    public ThemeDataBean data = new ThemeDataBean();

    public static class ThemeDataBean {

        public int themeId;
        public String name = "";
        public String guideCover =  "";
        public String detailCover = "";
        public String description = "";
        public String remark = "";
        public String wechatShare = "";
        public String friendShare = "";
        public String blogShare = "";
        public String title = "";
        public String shareLink = "";
        public String qqShare = "";
        public String qqZoneShare = "";
        public String subTitle = "";
        /**
         * Product rows for the page; the adapter shows element i at row i + 2.
         */
        public List<TabProductBean> tabProducts = new ArrayList<>();

    }

    /**
     * One product tile. Its share-text fields and brand start as null, unlike its cover and name.
     */
    public static class TabProductBean {

        public int majorProductId;
        public int defaultProductId;
        public int status;
        public String cover= "";
        public long createTime;
        public int type;
        public String name= "";
        public boolean mark;
        public String weibo;
        public String wechatMoment;
        public String wechatFriend;
        public String qqZone;
        public String qqFriend;
        public List<BaseProductBean.TagsBean> tags = new ArrayList<>();
        public BaseProductBean defaultProduct;
        public int categoryId;
        public String brand;

    }
}
