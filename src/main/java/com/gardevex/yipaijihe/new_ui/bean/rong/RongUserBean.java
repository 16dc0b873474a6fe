/*
 * Holds a user name and a portrait string, both stored and returned as given with no checks; each
 * reads null until set.
 */
package com.gardevex.yipaijihe.new_ui.bean.rong;

public class RongUserBean {

    private String userName;
    private String userPortrait;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPortrait() {
        return userPortrait;
    }

    public void setUserPortrait(String userPortrait) {
        this.userPortrait = userPortrait;
    }
}
