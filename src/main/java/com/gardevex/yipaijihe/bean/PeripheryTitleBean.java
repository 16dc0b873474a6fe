/*
 * Pairs a title string with an int image value, each read and written through plain getters and
 * setters.
 */
package com.gardevex.yipaijihe.bean;

public class PeripheryTitleBean {

    private String title;
    private int itemImg;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getItemImg() {
        return itemImg;
    }

    public void setItemImg(int itemImg) {
        this.itemImg = itemImg;
    }
}
