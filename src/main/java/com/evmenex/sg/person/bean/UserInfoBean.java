/*
 * Groups order counts, the user record, dealer income and the dealer fan count.
 */
package com.evmenex.sg.person.bean;

public class UserInfoBean {

    public OrderCountBean orderCountVO;
    public UserBean userVO;
    public int specialProductThemeId;
    public String dealerIncome;
    public int dealerFansCount;

}
