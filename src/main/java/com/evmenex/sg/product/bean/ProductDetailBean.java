/*
 * Models a product detail response. The BaseBean subclass holds a DataBean with the main product,
 * a list of recommended products and a flag. Each ProductData embeds a BaseProductBean as its
 * default product, along with share texts, tags, images and detail lines.
 */
package com.evmenex.sg.product.bean;

import com.zhy.http.okhttp.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailBean extends BaseBean{

    public DataBean data = new DataBean();

    public static class DataBean {

        public ProductData product = new ProductData();
        public List<ProductData> recommend = new ArrayList<>();
        public boolean mark;

    }

    /**
     * Not Parcelable, unlike BaseProductBean. It reuses that class's nested tag and image types,
     * so those lists have the same element types as BaseProductBean's own lists.
     */
    public static class ProductData {

        public int majorProductId;
        public String name = "";
        public String cover = "";
        public int categoryId;
        public String brand = "";
        public String specDetails = "";
        public int status;
        public int type;
        public String description = "";
        public long createTime;
        public long updateTime;
        public BaseProductBean defaultProduct = new BaseProductBean();
        public int grade;
        public String wechatFriend = "";
        public String wechatMoment = "";
        public String qqFriend = "";
        public String qqZone = "";
        public String weibo = "";
        public boolean mark;
        public int defaultProductId;
        public int warehouseId;
        public List<BaseProductBean.TagsBean> tags = new ArrayList<>();
        public List<BaseProductBean.ProductImagesBean> productImages = new ArrayList<>();
        public List<String> details = new ArrayList<>();

    }
}
