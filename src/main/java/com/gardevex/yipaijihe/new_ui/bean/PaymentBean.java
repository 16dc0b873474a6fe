/*
 * Holds a single code string, null until setCode is called.
 */
package com.gardevex.yipaijihe.new_ui.bean;

public class PaymentBean {

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
