/*
 * Bundles a status string, a content string and a VideoGiftBean reference, a type that declares no
 * members.
 */
package com.gardevex.yipaijihe.bean;

public class VideoEventBean {

    private String status;
    private String content;
    /**
     * Null unless setVideoGiftBean runs, so events built without one carry null here.
     */
    private VideoGiftBean videoGiftBean;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public VideoGiftBean getVideoGiftBean() {
        return videoGiftBean;
    }

    public void setVideoGiftBean(VideoGiftBean videoGiftBean) {
        this.videoGiftBean = videoGiftBean;
    }
}
