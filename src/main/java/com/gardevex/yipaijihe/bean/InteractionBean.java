/*
 * Envelope for a list of interaction messages: a result code, two message texts and a count sit
 * beside a list of DataBean entries. Every scalar field, including the count, is a String, so
 * numeric use needs parsing by the caller. Each DataBean describes one message through its
 * sender's name and avatar URL, its type, the text and the source text, read and unread state,
 * publish time, sequence id and the ids of the dynamic and the user. DataBean overrides toString
 * to print all twelve fields in declaration order, which makes entries readable in logs.
 */
package com.gardevex.yipaijihe.bean;

import java.util.List;

public class InteractionBean {

    /**
     * The result code is a String, so comparisons must use equals, not ==.
     */
    private String code;
    private String message;
    private String userMessage;
    /**
     * Count is a String, not a number; parse it before comparing or adding.
     */
    private String count;
    /**
     * Null until setData is called; getData returns the stored reference as is.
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

    public String getUserMessage() {
        return userMessage;
    }

    public void setUserMessage(String userMessage) {
        this.userMessage = userMessage;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so entries can be created without an enclosing InteractionBean
     * instance.
     */
    public static class DataBean {

        private String originUserName;
        private String originHearUrl;
        /**
         * Message type and origin type id are free Strings; no fixed set of values is enforced
         * here.
         */
        private String messageType;
        private String originTypeId;
        private String text;
        /**
         * Unread count is held as a String like the envelope's count and must be parsed before
         * arithmetic.
         */
        private String unReadCount;
        /**
         * The read state is a String flag, not a boolean, so it is tested by string comparison.
         */
        private String readFlag;
        private String publishTime;
        /**
         * Sequence id is a String here, unlike the numeric seqId fields in GetMyLikeBean and
         * MyRoomBean.
         */
        private String sequenceId;
        private String originText;
        private String dynamicId;
        private String userId;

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

        public String getMessageType() {
            return messageType;
        }

        public void setMessageType(String messageType) {
            this.messageType = messageType;
        }

        public String getOriginTypeId() {
            return originTypeId;
        }

        public void setOriginTypeId(String originTypeId) {
            this.originTypeId = originTypeId;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUnReadCount() {
            return unReadCount;
        }

        public void setUnReadCount(String unReadCount) {
            this.unReadCount = unReadCount;
        }

        public String getReadFlag() {
            return readFlag;
        }

        public void setReadFlag(String readFlag) {
            this.readFlag = readFlag;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public String getSequenceId() {
            return sequenceId;
        }

        public void setSequenceId(String sequenceId) {
            this.sequenceId = sequenceId;
        }

        public String getOriginText() {
            return originText;
        }

        public void setOriginText(String originText) {
            this.originText = originText;
        }

        public String getDynamicId() {
            return dynamicId;
        }

        public void setDynamicId(String dynamicId) {
            this.dynamicId = dynamicId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        @Override
        public String toString() {
            // String concatenation prints a null field as the word null, so unset fields stay
            // visible in the output.
            return "DataBean{" +
                    "originUserName='" + originUserName + '\'' +
                    ", originHearUrl='" + originHearUrl + '\'' +
                    ", messageType='" + messageType + '\'' +
                    ", originTypeId='" + originTypeId + '\'' +
                    ", text='" + text + '\'' +
                    ", unReadCount='" + unReadCount + '\'' +
                    ", readFlag='" + readFlag + '\'' +
                    ", publishTime='" + publishTime + '\'' +
                    ", sequenceId='" + sequenceId + '\'' +
                    ", originText='" + originText + '\'' +
                    ", dynamicId='" + dynamicId + '\'' +
                    ", userId='" + userId + '\'' +
                    '}';
        }
    }
}
