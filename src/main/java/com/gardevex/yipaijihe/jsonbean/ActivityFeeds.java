/*
 * Carries a limit as text. The constructor filters it through NullUtils.setEmpty, and the setter
 * does not.
 */
package com.gardevex.yipaijihe.jsonbean;

import com.gardevex.yipaijihe.utils.NullUtils;

public class ActivityFeeds {
    private String limit;

    public ActivityFeeds(String limit) {
        this.limit = NullUtils.setEmpty(limit);
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }
}
