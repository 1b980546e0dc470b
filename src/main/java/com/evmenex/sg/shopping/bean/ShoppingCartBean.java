/*
 * Holds a cart response split into lost and on-sale product lists. data and both lists start
 * non-null, so code can iterate them before any values are set.
 */
package com.evmenex.sg.shopping.bean;

import com.evmenex.sg.product.bean.BaseProductBean;
import com.zhy.http.okhttp.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartBean extends BaseBean {

    public DataBean data = new DataBean();

    /**
     * DataBean is an inner, non-static class, so creating one needs a ShoppingCartBean instance.
     */
    public class DataBean {
        public List<CartProductBean> lose = new ArrayList<>();
        public List<CartProductBean> onSale = new ArrayList<>();
    }

    public static class CartProductBean {

        public int sharerId = -1;
        public int productId;
        public int count;
        public double currentPrice;
        public long addTime;
        public BaseProductBean productDetail;
        public boolean isChecked = false;
    }
}
