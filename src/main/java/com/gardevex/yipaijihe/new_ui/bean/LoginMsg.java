/*
 * Pairs a name with a selection flag that starts false. The accessors follow the boolean pattern
 * isSelect and setSelect.
 */
package com.gardevex.yipaijihe.new_ui.bean;

public class LoginMsg {

    private String name;
    private boolean isSelect;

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
