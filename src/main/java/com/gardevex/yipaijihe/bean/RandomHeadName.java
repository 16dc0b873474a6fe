/*
 * Holds one DataBean, not a list, with an image URL string and a name string.
 */
package com.gardevex.yipaijihe.bean;

public class RandomHeadName {

    /**
     * Null until setData runs, so getData().getImgUrl() works only after a DataBean has been set.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String imgUrl;
        private String name;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
