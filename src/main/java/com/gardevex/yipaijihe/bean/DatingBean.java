/*
 * Holds a code and a list of dating entries. Each entry carries an int id, the poster's user id,
 * name and head image, authFlag and vipFlag as strings, a label name, two long times, an int sign
 * count, and two string lists of hope types and images.
 */
package com.gardevex.yipaijihe.bean;

import java.util.List;

public class DatingBean {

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

    /**
     * This nested DataBean shadows the package-level DataBean, so the List<DataBean> above uses
     * these fields.
     */
    public static class DataBean {

        private int id;
        private String userId;
        private String name;
        private String headImg;
        /**
         * Both flags are strings, not booleans, so callers compare their text.
         */
        private String authFlag;
        private String vipFlag;
        private String labelName;
        /**
         * startTime and publishTime are longs that read 0 when not set.
         */
        private long startTime;
        private long publishTime;
        /**
         * signCount is an int that starts at 0.
         */
        private int signCount;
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

        public String getAuthFlag() {
            return authFlag;
        }

        public void setAuthFlag(String authFlag) {
            this.authFlag = authFlag;
        }

        public String getVipFlag() {
            return vipFlag;
        }

        public void setVipFlag(String vipFlag) {
            this.vipFlag = vipFlag;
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

        /**
         * Both list getters return the stored reference, not a copy, and return null when the list
         * was never set.
         */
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
