/*
 * Holds a title and a message as two plain strings with getters and setters; both start as null.
 */
package com.gardevex.yipaijihe.bean;

public class AllChaMessageBean {

    private String title;
    private String message;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
