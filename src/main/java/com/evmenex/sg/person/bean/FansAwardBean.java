/*
 * Four figures for fans and sub-fans, all kept as strings such as "0.20".
 */
package com.evmenex.sg.person.bean;

public class FansAwardBean {

    /**
     * subFansTotalFee : 2
     * subFansIncome : 0
     * fansTotalFee : 3
     * fansIncome : 0.20
     */

    public String subFansTotalFee;
    public String subFansIncome;
    public String fansTotalFee;
    public String fansIncome;

}
