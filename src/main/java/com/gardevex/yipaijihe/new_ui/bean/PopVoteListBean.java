/*
 * Holds a list of DataBean entries, each describing one person in a vote list: ids, name, sex,
 * head image and video, profile text such as birthday, city, height, weight, education and income,
 * two preference strings, agree and disagree totals and a list of picture strings. The outer list
 * and every field are plain data, set and read through accessors, with no ordering, filtering or
 * counting done here.
 */
package com.gardevex.yipaijihe.new_ui.bean;

import java.util.List;

public class PopVoteListBean {

    /**
     * Kept by reference; a null list and an empty one both mean no entries, so callers must check
     * both before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String userId;
        private String voteNo;
        private String name;
        private String sex;
        private String headImage;
        private String video;
        /**
         * birthday, height and weight are strings, unlike the long birthday in
         * NewDynamicDetailBean. Any arithmetic needs parsing first, and Integer.parseInt throws on
         * non-numeric text.
         */
        private String birthday;
        private String city;
        private String height;
        private String weight;
        private String education;
        private String income;
        private String likeType;
        private String getAlone;
        /**
         * Separate ints defaulting to 0. A share such as 30 / (30 + 10) gives 0.75 only with a
         * floating cast (plain int division gives 0), and 0 + 0 as an int divisor throws.
         */
        private int totalAgree;
        private int totalUnagree;
        /**
         * Picture strings are stored by reference, the same as the outer list.
         */
        private List<String> tangquanPics;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getVoteNo() {
            return voteNo;
        }

        public void setVoteNo(String voteNo) {
            this.voteNo = voteNo;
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

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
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

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public String getLikeType() {
            return likeType;
        }

        public void setLikeType(String likeType) {
            this.likeType = likeType;
        }

        /**
         * The accessors are named getGetAlone and setGetAlone because the field itself starts with
         * get.
         */
        public String getGetAlone() {
            return getAlone;
        }

        public void setGetAlone(String getAlone) {
            this.getAlone = getAlone;
        }

        public int getTotalAgree() {
            return totalAgree;
        }

        public void setTotalAgree(int totalAgree) {
            this.totalAgree = totalAgree;
        }

        public int getTotalUnagree() {
            return totalUnagree;
        }

        public void setTotalUnagree(int totalUnagree) {
            this.totalUnagree = totalUnagree;
        }

        public List<String> getTangquanPics() {
            return tangquanPics;
        }

        public void setTangquanPics(List<String> tangquanPics) {
            this.tangquanPics = tangquanPics;
        }
    }
}
