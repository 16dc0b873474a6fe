/*
 * Holds a code string and a list of entries, each with text fields, a long time value and a nested
 * list of label objects; every value passes through plain accessors.
 */
package com.gardevex.yipaijihe.bean;

import java.util.List;

public class NearPeopleBean {

    private String code;
    /**
     * Null until setData runs; the getter returns the same list reference that was set.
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

    /**
     * One entry; most fields are Strings, height and weight included, so those two must be parsed
     * before any arithmetic.
     */
    public static class DataBean {

        private String name;
        private String sex;
        private String headImg;
        private String birthday;
        private String height;
        private String weight;
        private String liveAddress;
        /**
         * Its accessors are getLlinfo and setLlinfo; the similar field in LikeListBean is spelled
         * llInfo and has its own accessor names.
         */
        private String llinfo;
        /**
         * The flags are strings, not booleans, so any test on them is a string comparison.
         */
        private String authFlag;
        private String vipFlag;
        /**
         * A primitive long that reads 0 when unset, so a zero here cannot be told apart from a
         * real value of 0.
         */
        private long lastImUpdateTime;
        /**
         * Each label is wrapped in a LabelsBean rather than kept as a bare String, so reading a
         * name takes getLabels().get(i).getLabelName(); the list is null when never set.
         */
        private List<LabelsBean> labels;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getLiveAddress() {
            return liveAddress;
        }

        public void setLiveAddress(String liveAddress) {
            this.liveAddress = liveAddress;
        }

        public String getLlinfo() {
            return llinfo;
        }

        public void setLlinfo(String llinfo) {
            this.llinfo = llinfo;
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

        public long getLastImUpdateTime() {
            return lastImUpdateTime;
        }

        public void setLastImUpdateTime(long lastImUpdateTime) {
            this.lastImUpdateTime = lastImUpdateTime;
        }

        public List<LabelsBean> getLabels() {
            return labels;
        }

        public void setLabels(List<LabelsBean> labels) {
            this.labels = labels;
        }

        /**
         * Holds a single label name.
         */
        public static class LabelsBean {

            private String labelName;

            public String getLabelName() {
                return labelName;
            }

            public void setLabelName(String labelName) {
                this.labelName = labelName;
            }
        }
    }
}
