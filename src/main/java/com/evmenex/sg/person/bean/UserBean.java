/*
 * Basic user record in which dealer is held as an int, not a boolean.
 */
package com.evmenex.sg.person.bean;

public class UserBean {

    /**
     * userId : 1
     * nickname :
     * headpic :
     * dealer : 1
     */

    public int userId;
    public String nickname;
    public String headpic;
    public int dealer;
    public int registerDays;
}
