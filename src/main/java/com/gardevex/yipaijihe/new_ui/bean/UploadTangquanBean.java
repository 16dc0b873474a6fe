/*
 * Groups a type, a list of url strings and a video string, given at construction and replaceable
 * later by setters.
 */
package com.gardevex.yipaijihe.new_ui.bean;

import java.util.List;

public class UploadTangquanBean {

    private String type;
    private List<String> urls;
    private String video;

    /**
     * There is no no-argument constructor; arguments are stored as given, so null is accepted and
     * the urls list is shared, not copied.
     */
    public UploadTangquanBean(String type, List<String> urls, String video) {
        this.type = type;
        this.urls = urls;
        this.video = video;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
