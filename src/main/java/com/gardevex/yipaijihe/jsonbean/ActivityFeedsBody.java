/*
 * Models one activity entry as two nested parts plus three loose strings. FeedBean holds the
 * listing data (id, city, text, class and image urls), and DetailBean holds the publisher, time
 * and cost details. Every value, including counts, times and cost, is a String or String array, so
 * any parsing or formatting happens in the code that reads these objects. The outer constructor
 * stores its arguments as given, without the NullUtils step the request classes use, so any of
 * them may be null.
 */
package com.gardevex.yipaijihe.jsonbean;

public class ActivityFeedsBody {

    private FeedBean feed;
    private DetailBean detail;
    /**
     * These three are plain strings, and this class does not split them into separate labels or
     * ids.
     */
    private String activityLabels;
    private String joinUserIds;
    private String signupUserIds;

    public ActivityFeedsBody(FeedBean feed, DetailBean detail, String activityLabels, String joinUserIds, String signupUserIds) {
        this.feed = feed;
        this.detail = detail;
        this.activityLabels = activityLabels;
        this.joinUserIds = joinUserIds;
        this.signupUserIds = signupUserIds;
    }

    public FeedBean getFeed() {
        return feed;
    }

    public void setFeed(FeedBean feed) {
        this.feed = feed;
    }

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public String getActivityLabels() {
        return activityLabels;
    }

    public void setActivityLabels(String activityLabels) {
        this.activityLabels = activityLabels;
    }

    public String getJoinUserIds() {
        return joinUserIds;
    }

    public void setJoinUserIds(String joinUserIds) {
        this.joinUserIds = joinUserIds;
    }

    public String getSignupUserIds() {
        return signupUserIds;
    }

    public void setSignupUserIds(String signupUserIds) {
        this.signupUserIds = signupUserIds;
    }

    /**
     * Listing part of the entry. It has only the implicit no-argument constructor, so every field
     * starts as null until a setter assigns it.
     */
    public static class FeedBean {

        private String activityId;
        private String city;
        private String activityText;
        private String activityClass;
        /**
         * The getter and setter hand over the same array reference, so changing an element through
         * one holder changes it for every holder of that array. The getter returns null if the
         * array was never set.
         */
        private String[] activityImgUrl;

        public String getActivityClass() {
            return activityClass;
        }

        public void setActivityClass(String activityClass) {
            this.activityClass = activityClass;
        }

        public String[] getActivityImgUrl() {
            return activityImgUrl;
        }

        public void setActivityImgUrl(String[] activityImgUrl) {
            this.activityImgUrl = activityImgUrl;
        }

        public String getActivityText() {
            return activityText;
        }

        public void setActivityText(String activityText) {
            this.activityText = activityText;
        }

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }

    /**
     * Detail part of the entry. It is also built empty, with every field null until set.
     */
    public static class DetailBean {

        private String activityId;
        /**
         * publisherId and the activityId fields in both nested parts are independent. Nothing here
         * keeps the two activityId values in step.
         */
        private String publisherId;
        private String activityTitle;
        private String positionName;
        private String activityDetail;
        private String nickName;
        /**
         * totalNum, and the startTime, cost, cutoffTime, stopTime and publishTime fields below,
         * are stored as text. No format is enforced here.
         */
        private String totalNum;
        private String LLIInfo;
        private String startTime;
        private String cost;
        private String cutoffTime;
        private String stopTime;
        private String publishTime;
        private String headUrl;

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public String getPublisherId() {
            return publisherId;
        }

        public void setPublisherId(String publisherId) {
            this.publisherId = publisherId;
        }

        public String getStopTime() {
            return stopTime;
        }

        public void setStopTime(String stopTime) {
            this.stopTime = stopTime;
        }

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getActivityTitle() {
            return activityTitle;
        }

        public void setActivityTitle(String activityTitle) {
            this.activityTitle = activityTitle;
        }

        public String getPositionName() {
            return positionName;
        }

        public void setPositionName(String positionName) {
            this.positionName = positionName;
        }

        public String getActivityDetail() {
            return activityDetail;
        }

        public void setActivityDetail(String activityDetail) {
            this.activityDetail = activityDetail;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(String totalNum) {
            this.totalNum = totalNum;
        }

        public String getLLIInfo() {
            return LLIInfo;
        }

        public void setLLIInfo(String LLIInfo) {
            this.LLIInfo = LLIInfo;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public String getCutoffTime() {
            return cutoffTime;
        }

        public void setCutoffTime(String cutoffTime) {
            this.cutoffTime = cutoffTime;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }
    }
}
