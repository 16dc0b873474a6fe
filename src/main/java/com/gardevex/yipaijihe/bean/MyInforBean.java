/*
 * Holds two lists of strings, plus a nested serializable photo record whose six values are all
 * given at construction and can be replaced through setters.
 */
package com.gardevex.yipaijihe.bean;

import java.io.Serializable;
import java.util.List;

public class MyInforBean {

    /**
     * Both lists hold plain strings, are null until set, and are stored as the same reference the
     * caller passes.
     */
    private List<String> dynamics;
    private List<String> activities;

    public List<String> getDynamics() {
        return dynamics;
    }

    public void setDynamics(List<String> dynamics) {
        this.dynamics = dynamics;
    }

    public List<String> getActivities() {
        return activities;
    }

    public void setActivities(List<String> activities) {
        this.activities = activities;
    }

    /**
     * A static nested class, so an instance needs no enclosing MyInforBean; implementing
     * Serializable lets it go through Java serialization or anywhere a Serializable is required.
     */
    public static class PhotoWall implements Serializable {

        private String auth;
        /**
         * A primitive long, so unlike the other five fields it can never be null.
         */
        private long id;
        private String imgUrl;
        private String type;
        private String status;
        private String ephemeralFlag;

        /**
         * The only constructor takes all six values in this order; null for any string field is
         * accepted without checks.
         */
        public PhotoWall(String auth, long id, String imgUrl, String type, String status, String ephemeralFlag) {
            this.auth = auth;
            this.id = id;
            this.imgUrl = imgUrl;
            this.type = type;
            this.status = status;
            this.ephemeralFlag = ephemeralFlag;
        }

        public String getAuth() {
            return auth;
        }

        public void setAuth(String auth) {
            this.auth = auth;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getEphemeralFlag() {
            return ephemeralFlag;
        }

        public void setEphemeralFlag(String ephemeralFlag) {
            this.ephemeralFlag = ephemeralFlag;
        }
    }
}
