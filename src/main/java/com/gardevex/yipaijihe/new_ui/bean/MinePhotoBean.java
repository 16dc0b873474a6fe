/*
 * Holds a list of photo records, each with an auth value, a numeric id, an image URL, a type, a
 * status and an ephemeralFlag. Only id is numeric; the rest are Strings that whoever reads them
 * compares as text.
 */
package com.gardevex.yipaijihe.new_ui.bean;

import java.util.List;

public class MinePhotoBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String auth;
        /**
         * A long, so ids beyond the int range, such as 3000000000, still fit; it is 0 when unset.
         */
        private long id;
        private String imgUrl;
        private String type;
        private String status;
        /**
         * Stored as text like the other flags, not as a boolean, so callers test its string value.
         */
        private String ephemeralFlag;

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
