/*
 * Holds a code and a list whose elements are the package-level DataBean, since this class declares
 * no nested DataBean of its own.
 */
package com.gardevex.yipaijihe.bean;

import java.util.List;

public class BannerBean {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }
}
