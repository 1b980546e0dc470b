/*
 * One fan's row data, bound per row by FansIncomeAdapter through FansIncomeVH.
 */
package com.evmenex.sg.person.bean;

public class FansIncomeBean {
    public int userId;
    public String nickName;
    public String followTime;
    public String headpic;
    public String income;
    public int signinCount;
}
