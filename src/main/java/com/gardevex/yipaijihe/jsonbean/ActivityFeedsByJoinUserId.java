/*
 * Holds join user ids and a limit, both as strings. The constructor passes each through
 * NullUtils.setEmpty, but the setters assign directly, so a later setter call with null stores
 * null.
 */
package com.gardevex.yipaijihe.jsonbean;

import com.gardevex.yipaijihe.utils.NullUtils;

public class ActivityFeedsByJoinUserId {

    private String joinUserIds;
    private String limit;

    public ActivityFeedsByJoinUserId(String joinUserIds, String limit) {
        this.joinUserIds = NullUtils.setEmpty(joinUserIds);
        this.limit = NullUtils.setEmpty(limit);
    }

    public String getJoinUserIds() {
        return joinUserIds;
    }

    public void setJoinUserIds(String joinUserIds) {
        this.joinUserIds = joinUserIds;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }
}
