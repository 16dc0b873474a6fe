/*
 * Holds one activity's detail text, its sequence id, its labels and the user id fields, read and
 * written only through getters and setters, with no validation.
 */
package com.gardevex.yipaijihe.bean;

import java.util.List;

public class ActivityDetailedBean {

    private String activityDetail;
    /**
     * The signed-up and joined user ids are each kept in a single String, not in a list.
     */
    private String signupUserIds;
    private int curSeqId;
    private String joinUserIds;
    /**
     * Labels are one String here, while MyInforActivityBean holds activity labels as a
     * List<String>.
     */
    private String activityLabels;
    /**
     * The element type is unspecified, so callers must cast each element to whatever type they
     * expect.
     */
    private List<?> activityComment;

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

    public String getActivityDetail() {
        return activityDetail;
    }

    public void setActivityDetail(String activityDetail) {
        this.activityDetail = activityDetail;
    }

    public String getSignupUserIds() {
        return signupUserIds;
    }

    public void setSignupUserIds(String signupUserIds) {
        this.signupUserIds = signupUserIds;
    }

    public int getCurSeqId() {
        return curSeqId;
    }

    public void setCurSeqId(int curSeqId) {
        this.curSeqId = curSeqId;
    }

    public List<?> getActivityComment() {
        return activityComment;
    }

    public void setActivityComment(List<?> activityComment) {
        this.activityComment = activityComment;
    }
}
