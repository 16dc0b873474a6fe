/*
 * Carries one activity id. Only the constructor passes the value through NullUtils.setEmpty; the
 * setter assigns it unchanged.
 */
package com.gardevex.yipaijihe.jsonbean;

import com.gardevex.yipaijihe.utils.NullUtils;

public class ActivityDynamicData {

    private String activityId;

    public ActivityDynamicData(String activityId) {
        this.activityId = NullUtils.setEmpty(activityId);
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }
}
