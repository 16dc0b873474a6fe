/*
 * Holds one published activity as shown in a user's own listing: the comment and like counts, the
 * publish time, the city, an id, a class, the text, image URLs and labels. Each field is reached
 * only through its getter and setter, with no checks. SortBean can carry an instance next to a
 * block type and a time.
 */
package com.gardevex.yipaijihe.bean;

import java.util.List;

public class MyInforActivityBean {

    /**
     * Comment and like counts are ints and start at 0 when not set.
     */
    private int commentNum;
    /**
     * Publish time is a String, so any time ordering needs parsing by the caller.
     */
    private String publishTime;
    private int likerNum;
    private String city;
    private String activityId;
    /**
     * Activity class is a free String; no fixed set of values is checked here.
     */
    private String activityClass;
    private String activityText;
    /**
     * Image URLs as a List<String>; the getter returns the stored list itself, so changes made
     * through it affect this bean.
     */
    private List<String> activityImgUrl;
    /**
     * Labels are a List<String> here, whereas ActivityDetailedBean keeps its labels as one String.
     */
    private List<String> activityLabels;

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public int getLikerNum() {
        return likerNum;
    }

    public void setLikerNum(int likerNum) {
        this.likerNum = likerNum;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getActivityClass() {
        return activityClass;
    }

    public void setActivityClass(String activityClass) {
        this.activityClass = activityClass;
    }

    public String getActivityText() {
        return activityText;
    }

    public void setActivityText(String activityText) {
        this.activityText = activityText;
    }

    public List<String> getActivityImgUrl() {
        return activityImgUrl;
    }

    public void setActivityImgUrl(List<String> activityImgUrl) {
        this.activityImgUrl = activityImgUrl;
    }

    public List<String> getActivityLabels() {
        return activityLabels;
    }

    public void setActivityLabels(List<String> activityLabels) {
        this.activityLabels = activityLabels;
    }
}
