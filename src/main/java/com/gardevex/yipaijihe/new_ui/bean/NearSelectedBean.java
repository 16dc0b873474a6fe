/*
 * Wraps a response code and a list of entries, each only a name and headImg. SelectedAdapter reads
 * exactly these two fields to fill its rows.
 */
package com.gardevex.yipaijihe.new_ui.bean;

import java.util.List;

public class NearSelectedBean {

    private String code;
    /**
     * Null until setData runs; setData stores the list as passed rather than copying it.
     */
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

    public static class DataBean {

        private String name;
        private String headImg;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }
    }
}
