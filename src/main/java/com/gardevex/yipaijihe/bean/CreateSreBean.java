/*
 * Holds one media entry: an int id, a type string, a long date, an int select value, a photo part
 * and a video part. The constructor sets all six, and nothing checks the type against which part
 * is filled, so either part may be null.
 */
package com.gardevex.yipaijihe.bean;

public class CreateSreBean {

    private int id;
    private String type;
    private long date;
    /**
     * select is a plain int; no range is enforced here.
     */
    private int select;
    private PhotoBean photoBean;
    private VideoBean videoBean;

    public CreateSreBean(int id, String type, long date, int select, PhotoBean photoBean, VideoBean videoBean) {
        this.id = id;
        this.type = type;
        this.date = date;
        this.select = select;
        this.photoBean = photoBean;
        this.videoBean = videoBean;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public PhotoBean getPhotoBean() {
        return photoBean;
    }

    public void setPhotoBean(PhotoBean photoBean) {
        this.photoBean = photoBean;
    }

    public VideoBean getVideoBean() {
        return videoBean;
    }

    public void setVideoBean(VideoBean videoBean) {
        this.videoBean = videoBean;
    }

    /**
     * Holds an image's width, height and path, all set by its constructor.
     */
    public static class PhotoBean {

        private int width;
        private int height;
        private String path;

        public PhotoBean(int width, int height, String path) {
            this.width = width;
            this.height = height;
            this.path = path;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }

    /**
     * Adds a long duration to the width, height and path a photo carries.
     */
    public static class VideoBean {

        private int width;
        private int height;
        private long duration;
        private String path;

        /**
         * Leaves width, height and duration at 0 and path null until the setters fill them.
         */
        public VideoBean() {
        }

        /**
         * Arguments go width, height, duration, path; swapping the two ints produces a transposed
         * size with no error.
         */
        public VideoBean(int width, int height, long duration, String path) {
            this.width = width;
            this.height = height;
            this.duration = duration;
            this.path = path;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
