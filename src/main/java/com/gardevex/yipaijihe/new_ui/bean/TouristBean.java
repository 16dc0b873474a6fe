/*
 * Holds an int version that reads 0 until set, and the openTourist string list, which is null
 * until set and kept by reference.
 */
package com.gardevex.yipaijihe.new_ui.bean;

import java.util.List;

public class TouristBean {

    private int version;
    private List<String> openTourist;

    public List<String> getOpenTourist() {
        return openTourist;
    }

    public void setOpenTourist(List<String> openTourist) {
        this.openTourist = openTourist;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
