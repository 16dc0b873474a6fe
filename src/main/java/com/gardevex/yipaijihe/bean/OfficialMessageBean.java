/*
 * Holds a code string and a list of entries, each with four text fields and a long timestamp.
 */
package com.gardevex.yipaijihe.bean;

import java.util.List;

public class OfficialMessageBean {

    private String code;
    /**
     * Null until setData runs; the list reference is stored and returned unchanged.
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

    public static class DataBean {

        /**
         * A free string, not an enum, so any value is accepted and a branch on it must compare
         * text.
         */
        private String messageType;
        private String title;
        private String subTitle;
        private String imgUrl;
        /**
         * A primitive long that reads 0 when unset; this class does not fix its unit, so code that
         * formats it must agree on one.
         */
        private long timestamp;

        public String getMessageType() {
            return messageType;
        }

        public void setMessageType(String messageType) {
            this.messageType = messageType;
        }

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

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }
}
