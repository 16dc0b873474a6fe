/*
 * Wraps a list of DataBean entries, each pairing an image URL string with a codeData string.
 */
package com.gardevex.yipaijihe.bean;

import java.util.List;

public class ShareImgsBean {

    /**
     * Null until setData runs; getData returns the stored list itself, so edits through it change
     * this bean.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String imgUrl;
        private String codeData;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getCodeData() {
            return codeData;
        }

        public void setCodeData(String codeData) {
            this.codeData = codeData;
        }
    }
}
