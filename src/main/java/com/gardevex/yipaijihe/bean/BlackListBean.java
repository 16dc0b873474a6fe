/*
 * Holds a list of blocked entries, each with a user id, a name and a head image string.
 */
package com.gardevex.yipaijihe.bean;

import java.util.List;

public class BlackListBean {

    private List<DataBean> data;

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in the bean; it
     * is null until set.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String userId;
        private String name;
        private String headImg;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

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
