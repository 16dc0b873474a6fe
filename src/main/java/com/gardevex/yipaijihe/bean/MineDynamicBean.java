/*
 * Pairs a code string with a list whose elements are MyInforDynamiBean objects.
 */
package com.gardevex.yipaijihe.bean;

import java.util.List;

public class MineDynamicBean {

    private String code;
    /**
     * Null until setData runs; the list reference is returned unchanged.
     */
    private List<MyInforDynamiBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<MyInforDynamiBean> getData() {
        return data;
    }

    public void setData(List<MyInforDynamiBean> data) {
        this.data = data;
    }
}
