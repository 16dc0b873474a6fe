/*
 * Carries a response code and a list of banner entries, each giving an image URL, a type and a
 * rewardUrl as plain strings with no checks.
 */
package com.gardevex.yipaijihe.new_ui.bean;

import java.util.List;

public class BannerBean {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One banner. All three fields are independent Strings that stay null until set, so a missing
     * rewardUrl is left for callers to handle.
     */
    public static class DataBean {

        private String imgUrl;
        private String type;
        private String rewardUrl;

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

        public String getRewardUrl() {
            return rewardUrl;
        }

        public void setRewardUrl(String rewardUrl) {
            this.rewardUrl = rewardUrl;
        }
    }
}
