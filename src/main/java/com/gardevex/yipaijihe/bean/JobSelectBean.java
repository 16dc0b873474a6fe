/*
 * Holds a name with a selection flag; both are set at construction and can be changed later
 * through setters.
 */
package com.gardevex.yipaijihe.bean;

public class JobSelectBean {

    private String name;
    private boolean isSelect;

    /**
     * No default constructor exists, so every instance must be built with both values.
     */
    public JobSelectBean(String name, boolean isSelect) {
        this.name = name;
        this.isSelect = isSelect;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
