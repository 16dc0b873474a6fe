/*
 * Holds one DataBean with an image, shareUrls, title and subtitle as four plain Strings with no
 * logic.
 */
package com.gardevex.yipaijihe.new_ui.bean;

public class CancelShareBean {

    /**
     * Null until set, so callers check it before reading any field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String img;
        /**
         * A single String, not a list, despite its plural name; any splitting into several values
         * is done by callers.
         */
        private String shareUrls;
        private String title;
        private String subtitle;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getShareUrls() {
            return shareUrls;
        }

        public void setShareUrls(String shareUrls) {
            this.shareUrls = shareUrls;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }
    }
}
