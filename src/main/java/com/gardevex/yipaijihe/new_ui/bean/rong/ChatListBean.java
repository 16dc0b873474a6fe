/*
 * Holds one row of a chat list: the target id, face, title and info text, an unread count, a time,
 * two top fields and two click flags. Each of the four constructors sets every field. Getters and
 * setters then expose each field unchanged. The only logic is in the seven-argument constructor,
 * which derives topStyle from topWeight.
 */
package com.gardevex.yipaijihe.new_ui.bean.rong;

public class ChatListBean {
    private String targetId;
    private String face;
    private String title;
    private String info;
    private int unRead;
    /**
     * Set to 0 by the six-argument constructor and taken as given by the others.
     */
    private int topWeight;
    /**
     * Left at 0 unless a constructor sets it, either directly or derived from a positive
     * topWeight.
     */
    private int topStyle;
    private long time;
    private boolean isClick;
    private boolean isLongClick;

    /**
     * Short form: topWeight and topStyle become 0, and both click flags become true.
     */
    public ChatListBean(String targetId, String face, String title, String info, int unRead, long time) {
        this.targetId = targetId;
        this.face = face;
        this.title = title;
        this.info = info;
        this.unRead = unRead;
        this.topWeight = 0;
        this.topStyle = 0;
        this.time = time;
        this.isClick = true;
        this.isLongClick = true;
    }

    /**
     * topStyle is derived here: it becomes 1 when topWeight is positive and otherwise keeps Java's
     * default of 0. For example, topWeight 3 gives topStyle 1, and topWeight 0 or -2 gives
     * topStyle 0.
     */
    public ChatListBean(String targetId, String face, String title, String info, int unRead, int topWeight, long time) {
        this.targetId = targetId;
        this.face = face;
        this.title = title;
        this.info = info;
        this.unRead = unRead;
        this.topWeight = topWeight;
        if (topWeight > 0) {
            this.topStyle = 1;
        }
        this.time = time;
        this.isClick = true;
        this.isLongClick = true;
    }

    /**
     * Takes topStyle as given even when topWeight is 0. Both click flags default to true.
     */
    public ChatListBean(String targetId, String face, String title, String info, int unRead, int topWeight, int topStyle, long time) {
        this.targetId = targetId;
        this.face = face;
        this.title = title;
        this.info = info;
        this.unRead = unRead;
        this.topWeight = topWeight;
        this.topStyle = topStyle;
        this.time = time;
        this.isClick = true;
        this.isLongClick = true;
    }

    /**
     * The only constructor that lets a caller turn off isClick or isLongClick.
     */
    public ChatListBean(String targetId, String face, String title, String info, int unRead, int topWeight, int topStyle, long time, boolean isClick, boolean isLongClick) {
        this.targetId = targetId;
        this.face = face;
        this.title = title;
        this.info = info;
        this.unRead = unRead;
        this.topWeight = topWeight;
        this.topStyle = topStyle;
        this.time = time;
        this.isClick = isClick;
        this.isLongClick = isLongClick;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public int getTopWeight() {
        return topWeight;
    }

    public void setTopWeight(int topWeight) {
        this.topWeight = topWeight;
    }

    public int getTopStyle() {
        return topStyle;
    }

    public void setTopStyle(int topStyle) {
        this.topStyle = topStyle;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public boolean isLongClick() {
        return isLongClick;
    }

    public void setLongClick(boolean longClick) {
        isLongClick = longClick;
    }
}
