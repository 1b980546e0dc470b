/*
 * Plain field holder for one home tab; HomeTabResultBean carries a list of these.
 */
package com.evmenex.sg.home.bean;

public class HomeTabBean {
    public int id;
    public String showName;
    public int isHot;
    public int status;
    public int sort;
}
