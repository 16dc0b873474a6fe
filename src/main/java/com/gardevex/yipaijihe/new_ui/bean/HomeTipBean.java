/*
 * Holds a userId, name, headurl and content as four plain Strings with getters and setters.
 */
package com.gardevex.yipaijihe.new_ui.bean;

public class HomeTipBean {

    private String userId;
    private String name;
    /**
     * Spelled in lowercase as headurl, so its accessors are getHeadurl and setHeadurl, unlike the
     * headImg and headUrl names in the other holders.
     */
    private String headurl;
    private String content;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
