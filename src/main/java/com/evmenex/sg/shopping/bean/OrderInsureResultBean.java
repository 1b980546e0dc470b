/*
 * Mirrors a nested response. Its data field holds the default address, a foreign flag, the two
 * payment switches and a list of order groups. Each group carries its total fee and postage, both
 * as numbers and as strings, plus its products with their buy count and sharer id.
 */
package com.evmenex.sg.shopping.bean;

import com.evmenex.sg.product.bean.BaseProductBean;

import java.util.List;

public class OrderInsureResultBean {

    public OrderInsureBean data;

    public static class OrderInsureBean {

        public AddressBean defaultAddress;
        public boolean foreign;
        /**
         * 支付宝支付是否开启
         */
        public boolean alipaySwitch;
        /**
         * 微信支付是否开启
         */
        public boolean wchatpaySwitch;
        public List<OrderTypeBean> orders;
    }

    public static class OrderTypeBean {
        public double totalFee;
        public String totalFeeStr;
        public double postage;
        public String postageStr;

        public List<OrderProductBean> products;
    }

    public static class OrderProductBean {

        public BaseProductBean productDetailVO;
        public int buyCount;
        public int sharerId;
    }
}
