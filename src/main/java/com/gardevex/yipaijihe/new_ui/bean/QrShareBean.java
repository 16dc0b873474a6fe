/*
 * Holds one data string directly, not nested in a DataBean.
 */
package com.gardevex.yipaijihe.new_ui.bean;

public class QrShareBean {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
