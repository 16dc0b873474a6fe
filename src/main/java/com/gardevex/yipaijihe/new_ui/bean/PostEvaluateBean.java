/*
 * Gathers what one evaluation carries: an int start, a room id, a type, label strings and a
 * description. start defaults to 0 and labels to null, so an unset score or label list looks like
 * an explicit zero or absence.
 */
package com.gardevex.yipaijihe.new_ui.bean;

import java.util.List;

public class PostEvaluateBean {

    private int start;
    private String roomId;
    private String type;
    private List<String> labels;
    private String descTxt;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public String getDescTxt() {
        return descTxt;
    }

    public void setDescTxt(String descTxt) {
        this.descTxt = descTxt;
    }
}
