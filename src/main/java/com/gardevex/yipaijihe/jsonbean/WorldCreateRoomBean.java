/*
 * Describes a chat room entry. ShowParamsBean carries the room's chat id, creator id, creation
 * time and city, while the outer class adds chat counters and a last chat time. Unlike the
 * activity beans, counts and times are primitive int and long, so an unset field reads as 0 rather
 * than null. showParams stays null until it is set.
 */
package com.gardevex.yipaijihe.jsonbean;

public class WorldCreateRoomBean {

    private ShowParamsBean showParams;
    private int chatNum;
    /**
     * Stored as a raw long, with no unit or conversion applied in this class.
     */
    private long lastChatTime;
    private int lastHourChatNum;

    public ShowParamsBean getShowParams() {
        return showParams;
    }

    public void setShowParams(ShowParamsBean showParams) {
        this.showParams = showParams;
    }

    public int getChatNum() {
        return chatNum;
    }

    public void setChatNum(int chatNum) {
        this.chatNum = chatNum;
    }

    public long getLastChatTime() {
        return lastChatTime;
    }

    public void setLastChatTime(long lastChatTime) {
        this.lastChatTime = lastChatTime;
    }

    public int getLastHourChatNum() {
        return lastHourChatNum;
    }

    public void setLastHourChatNum(int lastHourChatNum) {
        this.lastHourChatNum = lastHourChatNum;
    }

    public static class ShowParamsBean {

        private String chatId;
        private String createrId;
        /**
         * Kept as a raw long like lastChatTime; this class does no time conversion.
         */
        private long createdTime;
        private String city;

        public String getChatId() {
            return chatId;
        }

        public void setChatId(String chatId) {
            this.chatId = chatId;
        }

        public String getCreaterId() {
            return createrId;
        }

        public void setCreaterId(String createrId) {
            this.createrId = createrId;
        }

        public long getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(long createdTime) {
            this.createdTime = createdTime;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }
}
