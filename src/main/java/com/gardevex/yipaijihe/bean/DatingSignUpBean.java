/*
 * Holds a list of records under a single data field, each record an inner DataBean with a string
 * id, name and head image, a long signTime and a list of image strings. There is no logic: getters
 * return the stored references unchanged, so an unset data list is null rather than empty, and
 * edits to a returned list show up in the bean.
 */
package com.gardevex.yipaijihe.bean;

import java.util.List;

public class DatingSignUpBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String name;
        private String headImg;
        private long signTime;
        private List<String> imgs;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public long getSignTime() {
            return signTime;
        }

        public void setSignTime(long signTime) {
            this.signTime = signTime;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }
    }
}
