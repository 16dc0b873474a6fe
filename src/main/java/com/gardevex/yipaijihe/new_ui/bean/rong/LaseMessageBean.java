/*
 * Holds a content string and an imageUri string side by side; neither is required, and both read
 * null until set.
 */
package com.gardevex.yipaijihe.new_ui.bean.rong;

public class LaseMessageBean {

    private String content;
    private String imageUri;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }
}
