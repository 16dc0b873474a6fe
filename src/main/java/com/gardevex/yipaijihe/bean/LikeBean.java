/*
 * Holds a code string and a data string, both plain text with no parsing, behind simple accessors.
 */
package com.gardevex.yipaijihe.bean;

public class LikeBean {

    private String code;
    private String data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
