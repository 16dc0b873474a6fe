/*
 * Holds a code string, an int count and a list of DataBean messages. Each DataBean holds seven
 * strings: a message type, a dynamic id, text, origin text, origin user name, origin head URL and
 * a read flag. All are plain strings with no parsing, so the message type and read flag can hold
 * any value a setter is given.
 */
package com.gardevex.yipaijihe.bean;

import java.util.List;

public class UsereMessageTypeBean {

    private String code;
    /**
     * Set on its own; nothing here keeps it in step with the size of data.
     */
    private int count;
    /**
     * Null until setData runs; getData returns this same list.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String messageType;
        private String dynamicId;
        private String text;
        private String originText;
        private String originUserName;
        /**
         * Accessed as getOriginHearUrl and setOriginHearUrl, matching the field name exactly.
         */
        private String originHearUrl;
        /**
         * A string, not a boolean, so checks on it compare text.
         */
        private String readFlag;

        public String getMessageType() {
            return messageType;
        }

        public void setMessageType(String messageType) {
            this.messageType = messageType;
        }

        public String getDynamicId() {
            return dynamicId;
        }

        public void setDynamicId(String dynamicId) {
            this.dynamicId = dynamicId;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getOriginText() {
            return originText;
        }

        public void setOriginText(String originText) {
            this.originText = originText;
        }

        public String getOriginUserName() {
            return originUserName;
        }

        public void setOriginUserName(String originUserName) {
            this.originUserName = originUserName;
        }

        public String getOriginHearUrl() {
            return originHearUrl;
        }

        public void setOriginHearUrl(String originHearUrl) {
            this.originHearUrl = originHearUrl;
        }

        public String getReadFlag() {
            return readFlag;
        }

        public void setReadFlag(String readFlag) {
            this.readFlag = readFlag;
        }
    }
}
