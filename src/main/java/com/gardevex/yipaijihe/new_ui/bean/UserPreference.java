/*
 * Wraps a single DataDTO that carries diamondCount, onlineStatus, distanceStatus and llinfoStatus,
 * all as strings with no checks or conversion.
 */
package com.gardevex.yipaijihe.new_ui.bean;

public class UserPreference {

    /**
     * Null until setData runs, so getData().getDiamondCount() on a fresh object throws
     * NullPointerException.
     */
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        /**
         * A String, not a number, so a caller must parse it before any arithmetic; adding one to
         * "12" needs Integer.parseInt first.
         */
        private String diamondCount;
        private String onlineStatus;
        private String distanceStatus;
        private String llinfoStatus;

        public String getDiamondCount() {
            return diamondCount;
        }

        public void setDiamondCount(String diamondCount) {
            this.diamondCount = diamondCount;
        }

        public String getOnlineStatus() {
            return onlineStatus;
        }

        public void setOnlineStatus(String onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        public String getDistanceStatus() {
            return distanceStatus;
        }

        public void setDistanceStatus(String distanceStatus) {
            this.distanceStatus = distanceStatus;
        }

        public String getLlinfoStatus() {
            return llinfoStatus;
        }

        public void setLlinfoStatus(String llinfoStatus) {
            this.llinfoStatus = llinfoStatus;
        }
    }
}
