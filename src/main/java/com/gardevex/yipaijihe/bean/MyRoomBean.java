/*
 * Holds a feed String and an int sequence id, and declares MyRoomList for one room's chat id,
 * city, creation time, creator id, name and head count. MyRoomBean has no field of type
 * MyRoomList.
 */
package com.gardevex.yipaijihe.bean;

public class MyRoomBean {
    private String feed;
    /**
     * An int here, while GetMyLikeBean keeps its seqId as a long.
     */
    private int seqId;

    public String getFeed() {
        return feed;
    }

    public void setFeed(String feed) {
        this.feed = feed;
    }

    public int getSeqId() {
        return seqId;
    }

    public void setSeqId(int seqId) {
        this.seqId = seqId;
    }

    /**
     * Non-static inner class, so each MyRoomList needs an enclosing MyRoomBean instance and is
     * created as outer.new MyRoomList(...).
     */
    public class MyRoomList{
        private String chatId;
        private String city;
        /**
         * Creation time is a long number, unlike the String times in the other beans.
         */
        private long createdTime;
        private String createrId;
        private String roomName;
        /**
         * Head count as a long; like createdTime, it is set through the six-argument constructor,
         * the only one.
         */
        private long peopleNum;

        public MyRoomList(String chatId, String city, long createdTime, String createrId, String roomName, long peopleNum) {
            this.chatId = chatId;
            this.city = city;
            this.createdTime = createdTime;
            this.createrId = createrId;
            this.roomName = roomName;
            this.peopleNum = peopleNum;
        }

        public String getChatId() {
            return chatId;
        }

        public void setChatId(String chatId) {
            this.chatId = chatId;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public long getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(long createdTime) {
            this.createdTime = createdTime;
        }

        public String getCreaterId() {
            return createrId;
        }

        public void setCreaterId(String createrId) {
            this.createrId = createrId;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public long getPeopleNum() {
            return peopleNum;
        }

        public void setPeopleNum(long peopleNum) {
            this.peopleNum = peopleNum;
        }
    }
}
