/*
 * Carries one activity id. The constructor routes it through NullUtils.setEmpty, and the setter
 * stores the raw value.
 */
package com.gardevex.yipaijihe.jsonbean;

import com.gardevex.yipaijihe.utils.NullUtils;

public class DeleteActivityById {

    private String activityId;

    public DeleteActivityById(String activityId) {
        this.activityId = NullUtils.setEmpty(activityId);
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }
}
