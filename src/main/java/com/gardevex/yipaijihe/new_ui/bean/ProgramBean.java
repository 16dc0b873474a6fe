/*
 * Holds a list of DataBean summaries, each with a long id, a user id, name, head image, subtitle,
 * description, address and a sign flag. It is a plain container: the list and each field are
 * stored and returned as given, without copies or checks.
 */
package com.gardevex.yipaijihe.new_ui.bean;

import java.util.List;

public class ProgramBean {

    /**
     * A null list and an empty one must both be handled before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * id is a long and defaults to 0, so an entry whose id was never set cannot be told from
         * one with id 0.
         */
        private long id;
        private String userId;
        private String name;
        private String headImg;
        private String subTitle;
        private String desc;
        private String addr;
        /**
         * signFlag is a string; no allowed values are defined here.
         */
        private String signFlag;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getSignFlag() {
            return signFlag;
        }

        public void setSignFlag(String signFlag) {
            this.signFlag = signFlag;
        }
    }
}
