/*
 * Four int order counts, one per order state, each defaulting to 0.
 */
package com.evmenex.sg.person.bean;

public class OrderCountBean {
    /**
     * waitPay : 0
     * waitSend : 0
     * waitConfirm : 0
     * completed : 0
     */

    public int waitPay;
    public int waitSend;
    public int waitConfirm;
    public int completed;
}
