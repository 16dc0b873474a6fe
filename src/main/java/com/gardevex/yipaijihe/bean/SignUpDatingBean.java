/*
 * Holds a timeline id string, a long id, a user id string and a list of image strings.
 */
package com.gardevex.yipaijihe.bean;

import java.util.List;

public class SignUpDatingBean {

    private String timelineId;
    /**
     * A long, unlike the string ids beside it, and 0 until setId runs.
     */
    private long id;
    private String userId;
    /**
     * Null until setImgs runs; the list is stored as passed.
     */
    private List<String> imgs;

    public String getTimelineId() {
        return timelineId;
    }

    public void setTimelineId(String timelineId) {
        this.timelineId = timelineId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}
