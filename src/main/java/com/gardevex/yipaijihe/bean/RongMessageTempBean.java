/*
 * Holds a user's summary counts and settings: activity, scene, dynamic and appointment counts as
 * ints, integral and diamond amounts as doubles, offsets and flags as Strings, and a list of
 * UserInterestBean labels. Each field is reached only through its getter and setter, and nothing
 * here checks or converts the values. UserInterestBean describes one interest label by id, name,
 * type, place and a delete flag.
 */
package com.gardevex.yipaijihe.bean;

import java.util.List;

public class RongMessageTempBean {

    private int activeCount;
    /**
     * Offsets are Strings, so they are passed along as they are instead of being used as numbers.
     */
    private String activityOffest;
    /**
     * Its getter and setter are getLLInfoStatus and setLLInfoStatus, keeping the upper-case start.
     */
    private String LLInfoStatus;
    private int sceneInfoCount;
    /**
     * Held as a double, so fractional amounts are kept; the diamond amount below is a double as
     * well.
     */
    private double integralCount;
    private int dynamicCount;
    private String dynamicOffset;
    private int appointmentCount;
    /**
     * Main page info is a single String; nothing here gives it any structure.
     */
    private String mainPageInfo;
    private double diamondCount;
    /**
     * The VIP state is a String flag, not a boolean.
     */
    private String vipFlag;
    /**
     * Null until setUserInterest is called; the getter returns the stored list itself.
     */
    private List<UserInterestBean> userInterest;

    public int getActiveCount() {
        return activeCount;
    }

    public void setActiveCount(int activeCount) {
        this.activeCount = activeCount;
    }

    public String getActivityOffest() {
        return activityOffest;
    }

    public void setActivityOffest(String activityOffest) {
        this.activityOffest = activityOffest;
    }

    public int getSceneInfoCount() {
        return sceneInfoCount;
    }

    public void setSceneInfoCount(int sceneInfoCount) {
        this.sceneInfoCount = sceneInfoCount;
    }

    public double getIntegralCount() {
        return integralCount;
    }

    public void setIntegralCount(double integralCount) {
        this.integralCount = integralCount;
    }

    public int getDynamicCount() {
        return dynamicCount;
    }

    public void setDynamicCount(int dynamicCount) {
        this.dynamicCount = dynamicCount;
    }

    public String getDynamicOffset() {
        return dynamicOffset;
    }

    public void setDynamicOffset(String dynamicOffset) {
        this.dynamicOffset = dynamicOffset;
    }

    public int getAppointmentCount() {
        return appointmentCount;
    }

    public void setAppointmentCount(int appointmentCount) {
        this.appointmentCount = appointmentCount;
    }

    public String getMainPageInfo() {
        return mainPageInfo;
    }

    public void setMainPageInfo(String mainPageInfo) {
        this.mainPageInfo = mainPageInfo;
    }

    public String getLLInfoStatus() {
        return LLInfoStatus;
    }

    public void setLLInfoStatus(String LLInfoStatus) {
        this.LLInfoStatus = LLInfoStatus;
    }

    public double getDiamondCount() {
        return diamondCount;
    }

    public void setDiamondCount(double diamondCount) {
        this.diamondCount = diamondCount;
    }

    public String getVipFlag() {
        return vipFlag;
    }

    public void setVipFlag(String vipFlag) {
        this.vipFlag = vipFlag;
    }

    public List<UserInterestBean> getUserInterest() {
        return userInterest;
    }

    public void setUserInterest(List<UserInterestBean> userInterest) {
        this.userInterest = userInterest;
    }

    /**
     * Static nested class, so entries can be created without a RongMessageTempBean instance.
     */
    public static class UserInterestBean {

        /**
         * The delete state is a String flag, while id is a plain int that starts at 0.
         */
        private String delFlag;
        private int id;
        private String labelName;
        private String labelType;
        private String place;


        public String getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public String getLabelType() {
            return labelType;
        }

        public void setLabelType(String labelType) {
            this.labelType = labelType;
        }

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
        }
    }
}
