/*
 * Holds a context, two plain data holders for profile information, a private builder for a JSON
 * request body, and a commit callback interface that takes no arguments. InfoBean carries one
 * main-page text field. InfoBean2 carries the profile fields, among them name, sex, birthday,
 * hometown, occupation, head image, address, background and interests, each a String with a getter
 * and setter.
 */
package com.gardevex.yipaijihe.modle;

import android.content.Context;

public class VerificationActivityModle {


    private Context context;

    /**
     * This class is package-private and not static, so its instances need an enclosing
     * VerificationActivityModle and can be used only inside this package.
     */
    class InfoBean {
        private String mainPageInfo;

        public String getMainPageInfo() {
            return mainPageInfo;
        }

        public void setMainPageInfo(String mainPageInfo) {
            this.mainPageInfo = mainPageInfo;
        }
    }

     /**
      * Every field here is a String, birthday and sex included, so any format checking falls to
      * the code that reads them.
      */
     class InfoBean2 {
        private String birthday;
        private String hometown;
        private String occupation;
        private String headImg;
        private String liveAddress;
        private String sex;
        private String name;
        private String userBackground;
        private String userInterest;
        private String introduction;

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getHometown() {
            return hometown;
        }

        public void setHometown(String hometown) {
            this.hometown = hometown;
        }

        public String getOccupation() {
            return occupation;
        }

        public void setOccupation(String occupation) {
            this.occupation = occupation;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getLiveAddress() {
            return liveAddress;
        }

        public void setLiveAddress(String liveAddress) {
            this.liveAddress = liveAddress;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUserBackground() {
            return userBackground;
        }

        public void setUserBackground(String userBackground) {
            this.userBackground = userBackground;
        }

        public String getUserInterest() {
            return userInterest;
        }

        public void setUserInterest(String userInterest) {
            this.userInterest = userInterest;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }
    }


    public VerificationActivityModle(Context context) {
        this.context = context;
    }



    /**
     * Builds the body by joining strings rather than with a serializer, and quotes every value,
     * numbers included: for id "abc" it returns {"limit":"100", "offset":"0", "visitor":"4",
     * "visited":"abc"}. The id goes in as it is, without escaping, so it must not contain quotes
     * or backslashes or the JSON will not be valid.
     */
    private String getMyInfoBody(String id) {
        return "{" +
                "\"limit\":" + "\"" + 100 + "\", " +
                "\"offset\":" + "\"" + 0 + "\", " +
                "\"visitor\":" + "\"" + 4 + "\", " +
                "\"visited\":" + "\"" + id + "\"" +
                "}";
    }


    public interface getMyCommit {
        void commit();
    }


}
