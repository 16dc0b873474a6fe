/*
 * Pairs an id string with a status string behind plain accessors; both start null, and no set of
 * allowed status values is enforced.
 */
package com.gardevex.yipaijihe.bean;

public class EventFabulousBean {

    private String id;
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
