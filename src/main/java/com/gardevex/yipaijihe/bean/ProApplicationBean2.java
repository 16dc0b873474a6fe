/*
 * Holds a code string and a list of DataBean entries, each carrying user id, user name, head URL,
 * reason and status strings, a long timestamp and a selection flag. The selection flag is a plain
 * boolean changed only through setSelect, so each entry holds its own marked state. No setter
 * checks or copies its input.
 */
package com.gardevex.yipaijihe.bean;

import java.util.List;

public class ProApplicationBean2 {

    private String code;
    /**
     * Null until setData runs; getData returns this same list, not a copy.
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

        private String userId;
        private String userName;
        private String headUrl;
        private String reason;
        private String status;
        private long timestamp;
        /**
         * Read with isSelect() and written with setSelect(); starts false for each new DataBean.
         */
        private boolean isSelect;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }
    }
}
