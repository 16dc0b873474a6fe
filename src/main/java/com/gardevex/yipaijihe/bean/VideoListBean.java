/*
 * Holds a code string, a message string and a list of DataBean entries. Each DataBean holds a user
 * id, name, cover URL, introduction, online type and RTC price as strings, plus an int
 * anchorStart. Setters store values as given, with no checks.
 */
package com.gardevex.yipaijihe.bean;

import java.util.List;

public class VideoListBean {

    private String code;
    private String message;
    /**
     * Null until setData runs; getData returns the stored list itself, so edits through it change
     * this bean.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String userId;
        private String name;
        private String coverUrl;
        private String introduction;
        /**
         * A string, so the online types it may hold are not limited here.
         */
        private String onlineType;
        /**
         * Kept as a string, not a number, so arithmetic on it requires parsing first.
         */
        private String rtcPrice;
        /**
         * An int that stays 0 until setAnchorStart runs.
         */
        private int anchorStart;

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

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getOnlineType() {
            return onlineType;
        }

        public void setOnlineType(String onlineType) {
            this.onlineType = onlineType;
        }

        public String getRtcPrice() {
            return rtcPrice;
        }

        public void setRtcPrice(String rtcPrice) {
            this.rtcPrice = rtcPrice;
        }

        public int getAnchorStart() {
            return anchorStart;
        }

        public void setAnchorStart(int anchorStart) {
            this.anchorStart = anchorStart;
        }
    }
}
