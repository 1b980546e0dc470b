/*
 * Three amount fields kept as strings such as "344.30", not as parsed numbers.
 */
package com.evmenex.sg.person.bean;

public class IncomeSchemaBean {

    /**
     * inProcess : "0.00"
     * withdraw : "344.30"
     * finished : "344.30"
     */

    public String inProcess;
    public String withdraw;
    public String finished;
}
