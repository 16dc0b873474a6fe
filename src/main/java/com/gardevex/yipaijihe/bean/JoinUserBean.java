/*
 * Stores a user id, a head image URL and a reason string as plain mutable fields with no checks.
 */
package com.gardevex.yipaijihe.bean;

public class JoinUserBean {

    private String id;
    private String headUrl;
    /**
     * Null until setReason is called.
     */
    private String reason;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
