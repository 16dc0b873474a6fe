/*
 * Holds a code string and a list of entries, each made of six plain string fields with simple
 * accessors.
 */
package com.gardevex.yipaijihe.bean;

import java.util.List;

public class MineSceneBean {

    private String code;
    /**
     * Null until setData runs; the getter returns the same list reference that was set.
     */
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
     * Every field is a String with no default, so each reads null until its setter runs.
     */
    public static class DataBean {

        private String title;
        private String subTitle;
        private String imgUrl;
        private String address;
        private String labelName;
        /**
         * Its accessors are getLliinfo and setLliinfo, while the similar fields in OrgCardBean and
         * NearPeopleBean are spelled llinfo, so code that handles these types together cannot call
         * one shared accessor name.
         */
        private String lliinfo;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public String getLliinfo() {
            return lliinfo;
        }

        public void setLliinfo(String lliinfo) {
            this.lliinfo = lliinfo;
        }
    }
}
