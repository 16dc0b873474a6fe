/*
 * Holds a user's profile as strings: top-level account values such as user id, mobile, wxNo and
 * channel data, plus a nested UserDetailBean with the longer personal profile. The two levels are
 * independent objects: several names appear in both (relationships, relationshipsDescribe,
 * datingCity, channelCode, agentName, originType and the like/unlike pair), but setting one copy
 * never changes the other. Nothing is parsed, validated or derived; each getter returns exactly
 * what its setter last stored, or null.
 */
package com.gardevex.yipaijihe.new_ui.bean;

public class UserInformationBean {

    /**
     * Kept as a String, so ids compare as text: "007" and "7" are different values.
     */
    private String userId;
    private String mobile;
    private String wxNo;
    private String relationships;
    private String relationshipsDescribe;
    /**
     * ilike and iunlike have the accessors getIlike and getIunlike, while the nested bean's iLike
     * and iUnlike use getILike and getIUnlike; the two pairs are separate fields.
     */
    private String ilike;
    private String iunlike;
    private String channelCode;
    private String agentName;
    private String originType;
    /**
     * Also present in UserDetailBean; the outer getDatingCity reads only this field, so a value
     * set on the detail bean does not appear here.
     */
    private String datingCity;
    /**
     * Null until setUserDetail runs, so getUserDetail().getName() on a fresh bean throws
     * NullPointerException.
     */
    private UserDetailBean userDetail;

    public String getUserId() {
        return userId;
    }

    /**
     * No check is made, so null or an empty string is stored as is and later returned by
     * getUserId.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getWxNo() {
        return wxNo;
    }

    public void setWxNo(String wxNo) {
        this.wxNo = wxNo;
    }

    /**
     * This is the outer relationships; UserDetailBean.getRelationships reads a separate field.
     */
    public String getRelationships() {
        return relationships;
    }

    public void setRelationships(String relationships) {
        this.relationships = relationships;
    }

    public String getRelationshipsDescribe() {
        return relationshipsDescribe;
    }

    public void setRelationshipsDescribe(String relationshipsDescribe) {
        this.relationshipsDescribe = relationshipsDescribe;
    }

    public String getIlike() {
        return ilike;
    }

    public void setIlike(String ilike) {
        this.ilike = ilike;
    }

    public String getIunlike() {
        return iunlike;
    }

    public void setIunlike(String iunlike) {
        this.iunlike = iunlike;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getOriginType() {
        return originType;
    }

    public void setOriginType(String originType) {
        this.originType = originType;
    }

    public String getDatingCity() {
        return datingCity;
    }

    public void setDatingCity(String datingCity) {
        this.datingCity = datingCity;
    }

    /**
     * Returns the stored reference, not a copy, so edits made through it show up on this bean.
     */
    public UserDetailBean getUserDetail() {
        return userDetail;
    }

    /**
     * Stores the reference as passed; passing null detaches the detail, so later getUserDetail
     * calls return null.
     */
    public void setUserDetail(UserDetailBean userDetail) {
        this.userDetail = userDetail;
    }

    /**
     * Static nested class, so it can be built on its own with new
     * UserInformationBean.UserDetailBean() and keeps no link to an enclosing bean.
     */
    public static class UserDetailBean {

        private String name;
        private String sex;
        private String headImg;
        /**
         * birthday, height, weight and income are Strings, so no format or unit is enforced; any
         * comparison or arithmetic needs parsing by the caller, and text order differs from
         * numeric order, since "9" sorts after "10".
         */
        private String birthday;
        private String height;
        private String weight;
        private String figure;
        private String liveAddress;
        private String hometown;
        private String datingCity;
        private String occupation;
        private String introduction;
        private String userInterest;
        private String education;
        private String emotional;
        private String children;
        private String income;
        private String graduateSchool;
        /**
         * getAlone is itself the field name, so its accessors read getGetAlone and setGetAlone.
         */
        private String getAlone;
        private String likeType;
        private String seekRelation;
        /**
         * relationships and relationshipsDescribe repeat the outer bean's fields of the same names
         * but are stored separately; keeping them in step is left to callers.
         */
        private String relationships;
        private String relationshipsDescribe;
        /**
         * iLike and iUnlike have an upper-case second letter, giving the accessors
         * getILike/setILike and getIUnlike/setIUnlike.
         */
        private String iLike;
        private String iUnlike;
        private String livingSituation;
        private String roomToBuy;
        private String whetherToBuy;
        private String whetherDrinking;
        private String receivingDate;
        private String premaritalCohabitation;
        /**
         * channelCode, originType and agentName also exist on the outer bean; each copy keeps its
         * own value.
         */
        private String channelCode;
        private String originType;
        private String agentName;
        /**
         * The last field; like every other one in this class it is a String that reads null until
         * set.
         */
        private String deviceNo;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        /**
         * headImg is held as text and never checked, so an empty or malformed value is returned
         * unchanged.
         */
        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getFigure() {
            return figure;
        }

        public void setFigure(String figure) {
            this.figure = figure;
        }

        public String getLiveAddress() {
            return liveAddress;
        }

        public void setLiveAddress(String liveAddress) {
            this.liveAddress = liveAddress;
        }

        public String getHometown() {
            return hometown;
        }

        public void setHometown(String hometown) {
            this.hometown = hometown;
        }

        /**
         * Returns the detail bean's datingCity, which can differ from the outer one: setting "A"
         * here and "B" on the outer bean leaves each getter returning its own letter.
         */
        public String getDatingCity() {
            return datingCity;
        }

        public void setDatingCity(String datingCity) {
            this.datingCity = datingCity;
        }

        public String getOccupation() {
            return occupation;
        }

        public void setOccupation(String occupation) {
            this.occupation = occupation;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getUserInterest() {
            return userInterest;
        }

        public void setUserInterest(String userInterest) {
            this.userInterest = userInterest;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public String getEmotional() {
            return emotional;
        }

        public void setEmotional(String emotional) {
            this.emotional = emotional;
        }

        public String getChildren() {
            return children;
        }

        public void setChildren(String children) {
            this.children = children;
        }

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public String getGraduateSchool() {
            return graduateSchool;
        }

        public void setGraduateSchool(String graduateSchool) {
            this.graduateSchool = graduateSchool;
        }

        public String getGetAlone() {
            return getAlone;
        }

        public void setGetAlone(String getAlone) {
            this.getAlone = getAlone;
        }

        public String getLikeType() {
            return likeType;
        }

        public void setLikeType(String likeType) {
            this.likeType = likeType;
        }

        public String getSeekRelation() {
            return seekRelation;
        }

        public void setSeekRelation(String seekRelation) {
            this.seekRelation = seekRelation;
        }

        public String getRelationships() {
            return relationships;
        }

        public void setRelationships(String relationships) {
            this.relationships = relationships;
        }

        public String getRelationshipsDescribe() {
            return relationshipsDescribe;
        }

        public void setRelationshipsDescribe(String relationshipsDescribe) {
            this.relationshipsDescribe = relationshipsDescribe;
        }

        /**
         * Reads iLike; the outer bean's getIlike returns a different field, so a value set here is
         * not seen there.
         */
        public String getILike() {
            return iLike;
        }

        public void setILike(String iLike) {
            this.iLike = iLike;
        }

        public String getIUnlike() {
            return iUnlike;
        }

        public void setIUnlike(String iUnlike) {
            this.iUnlike = iUnlike;
        }

        public String getLivingSituation() {
            return livingSituation;
        }

        public void setLivingSituation(String livingSituation) {
            this.livingSituation = livingSituation;
        }

        public String getRoomToBuy() {
            return roomToBuy;
        }

        public void setRoomToBuy(String roomToBuy) {
            this.roomToBuy = roomToBuy;
        }

        public String getWhetherToBuy() {
            return whetherToBuy;
        }

        public void setWhetherToBuy(String whetherToBuy) {
            this.whetherToBuy = whetherToBuy;
        }

        public String getWhetherDrinking() {
            return whetherDrinking;
        }

        public void setWhetherDrinking(String whetherDrinking) {
            this.whetherDrinking = whetherDrinking;
        }

        public String getReceivingDate() {
            return receivingDate;
        }

        public void setReceivingDate(String receivingDate) {
            this.receivingDate = receivingDate;
        }

        public String getPremaritalCohabitation() {
            return premaritalCohabitation;
        }

        public void setPremaritalCohabitation(String premaritalCohabitation) {
            this.premaritalCohabitation = premaritalCohabitation;
        }

        /**
         * Reads this bean's channelCode, independent of UserInformationBean.getChannelCode.
         */
        public String getChannelCode() {
            return channelCode;
        }

        public void setChannelCode(String channelCode) {
            this.channelCode = channelCode;
        }

        public String getOriginType() {
            return originType;
        }

        public void setOriginType(String originType) {
            this.originType = originType;
        }

        public String getAgentName() {
            return agentName;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public String getDeviceNo() {
            return deviceNo;
        }

        public void setDeviceNo(String deviceNo) {
            this.deviceNo = deviceNo;
        }
    }
}
