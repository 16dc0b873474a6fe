/*
 * Holds seven string fields behind plain getters and setters, with no validation or conversion.
 */
package com.gardevex.yipaijihe.bean;

public class MyInforMessageBean {

    private String name;
    private String sex;
    /**
     * Null until setHeadImg runs, so code that loads an image from it must handle that case.
     */
    private String headImg;
    /**
     * Stored as free text, so any age or date use needs parsing and a check for null or a bad
     * format.
     */
    private String birthday;
    private String liveAddress;
    private String occupation;
    /**
     * Nothing here trims the introduction or limits its length.
     */
    private String introduction;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getLiveAddress() {
        return liveAddress;
    }

    public void setLiveAddress(String liveAddress) {
        this.liveAddress = liveAddress;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}
