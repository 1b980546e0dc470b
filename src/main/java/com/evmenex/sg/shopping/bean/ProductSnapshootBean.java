/*
 * Holds a product as recorded on an order. originalPrice is an int while currentPrice is a double.
 * OrderDetailActivity counts these entries to show how many products an order has.
 */
package com.evmenex.sg.shopping.bean;

/**
 * 商品快照
 */
public class ProductSnapshootBean {
    public int snapshootProductId;
    public int productId;
    public int originalPrice;
    public int shareId;
    public String productName;
    public String cover;
    public String brand;
    public int buyCount;
    public int postage;
    public int categoryId;
    public String description;
    public String status;
    public String specDetail;
    public long modifyTime;
    public long createTime;
    public double currentPrice;
}
