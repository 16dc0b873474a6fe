/*
 * Wraps a single data object that carries an overall count and a list of per-user entries; each
 * entry holds its values as strings behind plain accessors.
 */
package com.gardevex.yipaijihe.bean;

import java.util.List;

public class LikeListBean {

    /**
     * Null until setData runs, so callers must check it before reading nested values.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the total count with the list of per-user entries; the count is stored on its own and
     * is not computed from the list size.
     */
    public static class DataBean {

        /**
         * A primitive int, so it reads 0 rather than null when never set.
         */
        private int allAccost;
        /**
         * The list reference is stored and returned as given, so changes made through the getter
         * affect this object.
         */
        private List<UserAccostVosBean> userAccostVos;

        public int getAllAccost() {
            return allAccost;
        }

        public void setAllAccost(int allAccost) {
            this.allAccost = allAccost;
        }

        public List<UserAccostVosBean> getUserAccostVos() {
            return userAccostVos;
        }

        public void setUserAccostVos(List<UserAccostVosBean> userAccostVos) {
            this.userAccostVos = userAccostVos;
        }

        /**
         * One user entry; every field is a String, including height, birthday and the flag fields,
         * so callers convert or compare them as text.
         */
        public static class UserAccostVosBean {

            private String id;
            private String name;
            private String sex;
            private String headUrl;
            private String birthday;
            /**
             * Held as text rather than a number; arithmetic on it needs parsing that handles null
             * or non-numeric values.
             */
            private String height;
            private String city;
            private String occupation;
            private String llInfo;
            /**
             * The three flag fields are strings, not booleans, so any test on them is a string
             * comparison.
             */
            private String authFlag;
            private String vipFlag;
            private String tangquanFlag;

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

            public String getHeadUrl() {
                return headUrl;
            }

            public void setHeadUrl(String headUrl) {
                this.headUrl = headUrl;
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

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getOccupation() {
                return occupation;
            }

            public void setOccupation(String occupation) {
                this.occupation = occupation;
            }

            public String getLlInfo() {
                return llInfo;
            }

            public void setLlInfo(String llInfo) {
                this.llInfo = llInfo;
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

            public String getTangquanFlag() {
                return tangquanFlag;
            }

            public void setTangquanFlag(String tangquanFlag) {
                this.tangquanFlag = tangquanFlag;
            }
        }
    }
}
