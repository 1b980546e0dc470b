package com.evmenex.sg.product.bean;

import com.zhy.http.okhttp.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Every variant (SKU) of one product, as answered by the sub-product request.
 */
public class ProductDetailSelectBean extends BaseBean {

    public Products data = new Products();

    public static class Products {

        public List<SelectProductBean> products = new ArrayList<>();

        /**
         * One variant; specDetail holds its spec values as a JSON object string.
         */
        public static class SelectProductBean extends BaseProductBean {
        }
    }
}
