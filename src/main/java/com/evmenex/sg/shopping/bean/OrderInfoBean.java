/*
 * Holds one order's core fields. OrderDetailActivity reads orderId and status, and adds totalPrice
 * to the int postage for the amount it shows on a CREATED order.
 */
package com.evmenex.sg.shopping.bean;

import com.evmenex.sg.utils.OrderStatus;

public class OrderInfoBean {
    public int orderId;
    public int addressId;
    public String orderNumber;
    public int warehouseId;
    public double totalPrice;
    public String strikePostprice;
    public int postage;
    public OrderStatus status;
    public long shipperUserId;
    public long receiverUserId;
    public long createTime;
    public String paymentNumber;
    public String logisticsId;
    public String delayReceiveNum;
    public long autoPayTime;
}
