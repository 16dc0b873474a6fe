/*
 * Holds one descr string behind a plain getter and setter.
 */
package com.gardevex.yipaijihe.modle;

public class FpData {
    String descr;

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }
}
