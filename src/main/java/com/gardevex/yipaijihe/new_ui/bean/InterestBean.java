/*
 * Holds one interest string and a selected flag. A new instance starts with an empty string and
 * the flag false, and setInteres can replace that default with null.
 */
package com.gardevex.yipaijihe.new_ui.bean;

public class InterestBean {

    private String interes = "";
    private boolean isSelect = false;
    public InterestBean() {

    }

    public String getInteres() {
        return interes;
    }

    public void setInteres(String interes) {
        this.interes = interes;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
