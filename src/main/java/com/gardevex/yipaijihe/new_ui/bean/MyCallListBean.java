/*
 * Wraps a response code and message with a list of call records. Each record gives the callee's
 * name and head image, a start time, a ceil count and an isCard value. It holds data only and
 * leaves formatting of times and counts to callers.
 */
package com.gardevex.yipaijihe.new_ui.bean;

import java.util.List;

public class MyCallListBean {

    private String code;
    private String message;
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

        private String calleeUserName;
        private String calleeUserHeadImg;
        /**
         * A long that stays 0 when unset, so a record with no start time reads as zero rather than
         * null.
         */
        private long startTime;
        private int ceil;
        /**
         * A String, not a boolean, despite the is prefix. Its accessor is getIsCard, and callers
         * compare its text.
         */
        private String isCard;

        public String getCalleeUserName() {
            return calleeUserName;
        }

        public void setCalleeUserName(String calleeUserName) {
            this.calleeUserName = calleeUserName;
        }

        public String getCalleeUserHeadImg() {
            return calleeUserHeadImg;
        }

        public void setCalleeUserHeadImg(String calleeUserHeadImg) {
            this.calleeUserHeadImg = calleeUserHeadImg;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public int getCeil() {
            return ceil;
        }

        public void setCeil(int ceil) {
            this.ceil = ceil;
        }

        public String getIsCard() {
            return isCard;
        }

        public void setIsCard(String isCard) {
            this.isCard = isCard;
        }
    }
}
