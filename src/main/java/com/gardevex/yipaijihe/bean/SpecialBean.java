/*
 * Pairs a title string with an image URL string through plain getters and setters, with no checks
 * on either value.
 */
package com.gardevex.yipaijihe.bean;

public class SpecialBean {

    private String title;
    private String imgUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
