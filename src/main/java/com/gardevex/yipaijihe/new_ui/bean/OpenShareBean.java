/*
 * Wraps a single share_url string inside DataBean; getData returns null until set, so callers must
 * check before reading the link.
 */
package com.gardevex.yipaijihe.new_ui.bean;

public class OpenShareBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String share_url;

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }
    }
}
