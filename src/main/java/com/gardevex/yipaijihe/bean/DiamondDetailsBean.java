/*
 * Wraps a list of entry records, each holding three strings and a long timestamp, behind plain
 * accessors with no computation.
 */
package com.gardevex.yipaijihe.bean;

import java.util.List;

public class DiamondDetailsBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String bizType;
        private String incOrExpType;
        /**
         * diamondNum is kept as a String, not a number, so any arithmetic or sorting by amount
         * must parse it first and deal with a null or non-numeric value itself.
         */
        private String diamondNum;
        private long timestamp;

        public String getBizType() {
            return bizType;
        }

        public void setBizType(String bizType) {
            this.bizType = bizType;
        }

        public String getIncOrExpType() {
            return incOrExpType;
        }

        public void setIncOrExpType(String incOrExpType) {
            this.incOrExpType = incOrExpType;
        }

        public String getDiamondNum() {
            return diamondNum;
        }

        public void setDiamondNum(String diamondNum) {
            this.diamondNum = diamondNum;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }
}
