/*
 * Carries a response code and a list of user profile records. Each DataBean keeps identity,
 * appearance, address and many flag fields as Strings, three counters as ints, and a vos list of
 * Img objects that each hold one image URL. Img is nested in NearData, not in DataBean, so it can
 * be referenced on its own as NearData.Img. No field is parsed or validated; reference fields
 * start null and ints start at 0.
 */
package com.gardevex.yipaijihe.new_ui.bean;

import java.util.List;

public class NearData {

    private String code;
    /**
     * Null until set and independent of code, so a record can have a code but no data list.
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

    public static class DataBean {

        private String id;
        private String name;
        private String sex;
        /**
         * headImg and bigHeadImg are two separate URL strings. Either may be set without the
         * other, so a caller wanting a fallback picks between them itself.
         */
        private String headImg;
        private String bigHeadImg;
        /**
         * birthday, height and weight are text, so any age or size arithmetic needs the caller to
         * parse them and handle null or non-numeric values.
         */
        private String birthday;
        private String height;
        private String weight;
        private String liveAddress;
        private String llinfo;
        private String activeState;
        private String likeType;
        private String getAlone;
        /**
         * These flags are Strings, so each is tested by comparing text; this class does no boolean
         * conversion.
         */
        private String vipFlag;
        private String authFlag;
        private String tangquanFlag;
        private String tangquanAuthVideo;
        private String wxFlag;
        private String accostFlag;
        /**
         * Unlike the String flags above, isNewFlag is an int, so it is compared numerically and
         * reads 0 when unset.
         */
        private int isNewFlag;
        /**
         * photoCount and videoCount are independent of vos. Nothing here ties the size of the vos
         * list to either count.
         */
        private int photoCount;
        private int videoCount;
        /**
         * Holds Img objects, each carrying one imgUrl; null until setVos runs.
         */
        private List<Img> vos;
        /**
         * A free-form String with no link to the other fields in this class.
         */
        private String group;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getBigHeadImg() {
            return bigHeadImg;
        }

        public void setBigHeadImg(String bigHeadImg) {
            this.bigHeadImg = bigHeadImg;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getLiveAddress() {
            return liveAddress;
        }

        public void setLiveAddress(String liveAddress) {
            this.liveAddress = liveAddress;
        }

        public String getLlinfo() {
            return llinfo;
        }

        public void setLlinfo(String llinfo) {
            this.llinfo = llinfo;
        }

        public String getActiveState() {
            return activeState;
        }

        public void setActiveState(String activeState) {
            this.activeState = activeState;
        }

        public String getLikeType() {
            return likeType;
        }

        public void setLikeType(String likeType) {
            this.likeType = likeType;
        }

        public String getGetAlone() {
            return getAlone;
        }

        public void setGetAlone(String getAlone) {
            this.getAlone = getAlone;
        }

        public String getVipFlag() {
            return vipFlag;
        }

        public void setVipFlag(String vipFlag) {
            this.vipFlag = vipFlag;
        }

        public String getAuthFlag() {
            return authFlag;
        }

        public void setAuthFlag(String authFlag) {
            this.authFlag = authFlag;
        }

        public String getTangquanFlag() {
            return tangquanFlag;
        }

        public void setTangquanFlag(String tangquanFlag) {
            this.tangquanFlag = tangquanFlag;
        }

        public String getTangquanAuthVideo() {
            return tangquanAuthVideo;
        }

        public void setTangquanAuthVideo(String tangquanAuthVideo) {
            this.tangquanAuthVideo = tangquanAuthVideo;
        }

        public String getWxFlag() {
            return wxFlag;
        }

        public void setWxFlag(String wxFlag) {
            this.wxFlag = wxFlag;
        }

        public String getAccostFlag() {
            return accostFlag;
        }

        public void setAccostFlag(String accostFlag) {
            this.accostFlag = accostFlag;
        }

        public int getIsNewFlag() {
            return isNewFlag;
        }

        public void setIsNewFlag(int isNewFlag) {
            this.isNewFlag = isNewFlag;
        }

        public int getPhotoCount() {
            return photoCount;
        }

        public void setPhotoCount(int photoCount) {
            this.photoCount = photoCount;
        }

        public int getVideoCount() {
            return videoCount;
        }

        public void setVideoCount(int videoCount) {
            this.videoCount = videoCount;
        }

        public List<Img> getVos() {
            return vos;
        }

        public void setVos(List<Img> vos) {
            this.vos = vos;
        }

        public String getGroup() {
            return group;
        }

        public void setGroup(String group) {
            this.group = group;
        }
    }

    /**
     * Wraps one image URL. As a static nested class, it needs no NearData instance to be created.
     */
    public static class Img {

        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
