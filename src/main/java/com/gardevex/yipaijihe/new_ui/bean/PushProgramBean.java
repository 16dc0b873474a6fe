/*
 * Collects the values for publishing one entry: user and label ids, subtitle, description, a long
 * start time, address, city, a location string, cost and cost type, sex, a follow-up string, and
 * lists of hope types and image strings. Fields are only stored and returned, and none is required
 * or validated here.
 */
package com.gardevex.yipaijihe.new_ui.bean;

import java.util.List;

public class PushProgramBean {

    private String userId;
    private String labelId;
    private String subTitle;
    private String desc;
    /**
     * startTime is a long defaulting to 0 when unset; its unit is not stated in this class.
     */
    private long startTime;
    private String addr;
    private String city;
    /**
     * Location is a single string, unlike the lat/lon pair in NewDynamicDetailBean's LliInfoBean,
     * so callers must build and split it themselves.
     */
    private String llInfo;
    /**
     * cost and costType are separate strings, and nothing here checks that one is set when the
     * other is.
     */
    private String cost;
    private String costType;
    private String sex;
    private String followUp;
    /**
     * Both lists are kept by reference, so changing the caller's list after setImgs also changes
     * what this bean holds.
     */
    private List<String> hopeTypes;
    private List<String> imgs;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLlInfo() {
        return llInfo;
    }

    public void setLlInfo(String llInfo) {
        this.llInfo = llInfo;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getCostType() {
        return costType;
    }

    public void setCostType(String costType) {
        this.costType = costType;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getFollowUp() {
        return followUp;
    }

    public void setFollowUp(String followUp) {
        this.followUp = followUp;
    }

    public List<String> getHopeTypes() {
        return hopeTypes;
    }

    public void setHopeTypes(List<String> hopeTypes) {
        this.hopeTypes = hopeTypes;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}
