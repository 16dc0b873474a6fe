/*
 * Pairs a user id and a type with a list of photo strings; the list is kept and returned by
 * reference, so later edits to it show here.
 */
package com.gardevex.yipaijihe.new_ui.bean;

import java.util.List;

public class PostImgArrBean {

    private String userId;
    private String type;
    private List<String> photoList;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<String> photoList) {
        this.photoList = photoList;
    }
}
