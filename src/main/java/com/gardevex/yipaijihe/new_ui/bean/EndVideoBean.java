/*
 * Carries a response code and message plus one DataBean describing a user (id, head image, name,
 * occupation and city) alongside three int counters: duration, callDiamond and giftDiamond. It has
 * no logic, so any total or formatting is computed by callers.
 */
package com.gardevex.yipaijihe.new_ui.bean;

public class EndVideoBean {

    private String code;
    private String message;
    /**
     * Null until set, so callers need a check before reading the user or counter fields, even when
     * code is present.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String userId;
        private String headUrl;
        private String name;
        private String occupation;
        private String city;
        /**
         * Defaults to 0 when unset, so a missing value cannot be told apart from a real zero.
         */
        private int duration;
        /**
         * callDiamond and giftDiamond are separate ints. A combined figure, such as 30 plus 20
         * giving 50, must be added by the caller, and int addition wraps past Integer.MAX_VALUE.
         */
        private int callDiamond;
        private int giftDiamond;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOccupation() {
            return occupation;
        }

        public void setOccupation(String occupation) {
            this.occupation = occupation;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getCallDiamond() {
            return callDiamond;
        }

        public void setCallDiamond(int callDiamond) {
            this.callDiamond = callDiamond;
        }

        public int getGiftDiamond() {
            return giftDiamond;
        }

        public void setGiftDiamond(int giftDiamond) {
            this.giftDiamond = giftDiamond;
        }
    }
}
