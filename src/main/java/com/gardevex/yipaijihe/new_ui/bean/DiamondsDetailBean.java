/*
 * Holds a list of DataDTO records, each with a bizType, incOrExpType, name, head image URL,
 * diamondNum, timestamp and status. Only getters and setters exist, so filtering or totalling
 * entries is left to callers.
 */
package com.gardevex.yipaijihe.new_ui.bean;

import java.util.List;

public class DiamondsDetailBean {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {

        private String bizType;
        private String incOrExpType;
        private String name;
        private String headUrl;
        /**
         * A String, so summing entries means parsing each one first. For example, "5" and "12"
         * give 17 only after conversion, while string concatenation gives "512".
         */
        private String diamondNum;
        /**
         * A long holding 0 until set, unlike the String fields around it.
         */
        private long timestamp;
        private String status;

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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
