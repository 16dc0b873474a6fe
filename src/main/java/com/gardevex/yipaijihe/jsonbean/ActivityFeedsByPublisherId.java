/*
 * Holds a publisher id and a limit as strings. Only the constructor routes them through
 * NullUtils.setEmpty; the setters store raw values, null included.
 */
package com.gardevex.yipaijihe.jsonbean;

import com.gardevex.yipaijihe.utils.NullUtils;

public class ActivityFeedsByPublisherId {

    private String publisherId;
    private String limit;

    public ActivityFeedsByPublisherId(String publisherId, String limit) {
        this.publisherId = NullUtils.setEmpty(publisherId);
        this.limit = NullUtils.setEmpty(limit);
    }

    public String getPublisherId() {
        return publisherId;
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }
}
