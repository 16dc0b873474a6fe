/*
 * Holds a code string, an int count and a list of DataBean entries, each with a title, subtitle
 * and image URL string.
 */
package com.gardevex.yipaijihe.bean;

import java.util.List;

public class SceneBean {

    private String code;
    /**
     * Stored apart from data; nothing here keeps it equal to data.size().
     */
    private int count;
    /**
     * Null until setData runs; getData returns this same list, not a copy.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Three strings with no checks; any of them may be null.
     */
    public static class DataBean {

        private String title;
        private String subTitle;
        private String imgUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
