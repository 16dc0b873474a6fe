/*
 * Wraps one DataBean that describes a single entry in full. It holds the owner's id, name, head
 * image and auth, vip and online flags, and a last login time. It also holds the entry's sign
 * flag, subtitle, description, address, cost and follow-up string, lists of hope types and image
 * strings, and a like flag with a liker count. It repeats ProgramBean's summary fields but is a
 * separate type, and nothing here converts between the two.
 */
package com.gardevex.yipaijihe.new_ui.bean;

import java.util.List;

public class ProgramDetailBean {

    /**
     * Null until setData runs; readers must check it before reading any field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private long id;
        private String userId;
        private String name;
        private String headImg;
        private String authFlag;
        private String vipFlag;
        /**
         * onLineFlag and lastLoginTime are independent: setting one never updates the other, so a
         * caller showing both must keep them consistent.
         */
        private String onLineFlag;
        /**
         * A long defaulting to 0, with no unit stated here.
         */
        private long lastLoginTime;
        private String signFlag;
        private String subTitle;
        private String desc;
        private String addr;
        /**
         * cost is text, so comparing or adding amounts needs parsing. Double.parseDouble("12.5")
         * gives 12.5, while a non-numeric string throws NumberFormatException.
         */
        private String cost;
        private String followUp;
        /**
         * Both lists are stored and returned by reference and are null when unset.
         */
        private List<String> hopeTypes;
        private List<String> imgs;
        private String likeFlag;
        /**
         * likerNum is not tied to likeFlag. Changing the flag leaves the count as it was, so a
         * caller changing one must update the other itself, for example from 7 to 8.
         */
        private int likerNum;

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

        public String getAuthFlag() {
            return authFlag;
        }

        public void setAuthFlag(String authFlag) {
            this.authFlag = authFlag;
        }

        public String getVipFlag() {
            return vipFlag;
        }

        public void setVipFlag(String vipFlag) {
            this.vipFlag = vipFlag;
        }

        public String getOnLineFlag() {
            return onLineFlag;
        }

        public void setOnLineFlag(String onLineFlag) {
            this.onLineFlag = onLineFlag;
        }

        public long getLastLoginTime() {
            return lastLoginTime;
        }

        public void setLastLoginTime(long lastLoginTime) {
            this.lastLoginTime = lastLoginTime;
        }

        public String getSignFlag() {
            return signFlag;
        }

        public void setSignFlag(String signFlag) {
            this.signFlag = signFlag;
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

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public String getFollowUp() {
            return followUp;
        }

        public void setFollowUp(String followUp) {
            this.followUp = followUp;
        }

        public List<String> getHopeTypes() {
            return hopeTypes;
        }

        public void setHopeTypes(List<String> hopeTypes) {
            this.hopeTypes = hopeTypes;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }

        public String getLikeFlag() {
            return likeFlag;
        }

        public void setLikeFlag(String likeFlag) {
            this.likeFlag = likeFlag;
        }

        public int getLikerNum() {
            return likerNum;
        }

        public void setLikerNum(int likerNum) {
            this.likerNum = likerNum;
        }
    }
}
