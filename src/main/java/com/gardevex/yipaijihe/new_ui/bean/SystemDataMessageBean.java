/*
 * Holds a title, content and user id as plain strings; nothing is checked or derived, so each
 * getter returns null until its setter has run, and then the exact value given.
 */
package com.gardevex.yipaijihe.new_ui.bean;

public class SystemDataMessageBean {

    private String title;
    private String content;
    private String userId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
