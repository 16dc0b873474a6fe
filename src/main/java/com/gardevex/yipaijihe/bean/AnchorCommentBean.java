/*
 * Pairs a comment's content text with a check flag; the flag starts false until setCheck(true) is
 * called.
 */
package com.gardevex.yipaijihe.bean;

public class AnchorCommentBean {

    private String content;
    private boolean isCheck;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
