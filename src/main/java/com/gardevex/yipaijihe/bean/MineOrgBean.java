/*
 * Holds a code string and a list of activity entries whose fields are plain text, a list of image
 * URLs and three long time values, all behind simple accessors.
 */
package com.gardevex.yipaijihe.bean;

import java.util.List;

public class MineOrgBean {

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
     * One activity entry; no field is checked or derived from another, so start, end and timestamp
     * values are kept exactly as set.
     */
    public static class DataBean {

        private String activityTitle;
        /**
         * Holds several image URLs in list order; null when never set.
         */
        private List<String> activityImgUrl;
        private String address;
        private String labelName;
        private String nickName;
        private String headUrl;
        /**
         * A count kept as a String, so it cannot be summed or compared numerically without
         * parsing.
         */
        private String seeNum;
        /**
         * The three time fields are primitive longs, so an unset value reads 0 rather than null;
         * nothing here requires startTime to be at or before endTime.
         */
        private long startTime;
        private long endTime;
        private long timestamp;
        /**
         * A string flag, not a boolean, so any test on it compares text.
         */
        private String flagByUser;

        public String getActivityTitle() {
            return activityTitle;
        }

        public void setActivityTitle(String activityTitle) {
            this.activityTitle = activityTitle;
        }

        public List<String> getActivityImgUrl() {
            return activityImgUrl;
        }

        public void setActivityImgUrl(List<String> activityImgUrl) {
            this.activityImgUrl = activityImgUrl;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public String getSeeNum() {
            return seeNum;
        }

        public void setSeeNum(String seeNum) {
            this.seeNum = seeNum;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public String getFlagByUser() {
            return flagByUser;
        }

        public void setFlagByUser(String flagByUser) {
            this.flagByUser = flagByUser;
        }
    }
}
