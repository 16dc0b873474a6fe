/*
 * Holds one record in a two-level shape: the outer object wraps a single nested DataBean, and all
 * the values live on that inner object. No method computes, checks or converts anything. Each
 * getter returns exactly what the matching setter last stored. A caller reads a field as getData()
 * followed by a getter on the result, and that throws NullPointerException if data was never set.
 */
package com.gardevex.yipaijihe.bean;

import java.util.List;

public class DatingInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        private String userId;
        private String name;
        private String headImg;
        private String labelName;
        /**
         * startTime and publishTime are plain long values with no unit or conversion applied here.
         * Both default to 0 when never set, which cannot be told apart from an explicit zero.
         */
        private long startTime;
        private long publishTime;
        private int signCount;
        /**
         * Both lists are stored and returned by reference, not copied, so adding to the list from
         * getHopeTypes or getImgs changes this bean's contents. A list that was never set is null,
         * not empty.
         */
        private List<String> hopeTypes;
        private List<String> imgs;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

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

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(long publishTime) {
            this.publishTime = publishTime;
        }

        public int getSignCount() {
            return signCount;
        }

        public void setSignCount(int signCount) {
            this.signCount = signCount;
        }

        public List<String> getHopeTypes() {
            return hopeTypes;
        }

        public void setHopeTypes(List<String> hopeTypes) {
            this.hopeTypes = hopeTypes;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }
    }
}
