/*
 * Holds a response with a string code and one nested DataBean, which carries two int counters and
 * a list of VisitorsBean entries. Nothing here reads code or derives the counters from the list. A
 * caller decides success from code and takes dayCount, allCount and visitors as given, and the
 * counters can disagree with visitors.size().
 */
package com.gardevex.yipaijihe.bean;

import java.util.List;

public class FootBean {

    /**
     * code is a String, so compare it with equals; a null code means it was never set.
     */
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Both counters default to 0, which cannot be told apart from a real zero count.
         */
        private int dayCount;
        private int allCount;
        /**
         * Returned by reference and null when unset, so check for null before iterating.
         */
        private List<VisitorsBean> visitors;

        public int getDayCount() {
            return dayCount;
        }

        public void setDayCount(int dayCount) {
            this.dayCount = dayCount;
        }

        public int getAllCount() {
            return allCount;
        }

        public void setAllCount(int allCount) {
            this.allCount = allCount;
        }

        public List<VisitorsBean> getVisitors() {
            return visitors;
        }

        public void setVisitors(List<VisitorsBean> visitors) {
            this.visitors = visitors;
        }

        public static class VisitorsBean {

            private String id;
            private String name;
            /**
             * sex, birthday and the three flag fields are kept as raw strings, with no parsing and
             * no fixed set of values. Code that treats a flag as a boolean must compare the text
             * itself and decide what null means.
             */
            private String sex;
            private String headUrl;
            private String birthday;
            private String city;
            private String authFlag;
            private String vipFlag;
            private String tangquanFlag;
            /**
             * visitorTime is a long and visitorCount an int; both default to 0, and this class
             * never updates either one.
             */
            private long visitorTime;
            private int visitorCount;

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

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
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

            public long getVisitorTime() {
                return visitorTime;
            }

            public void setVisitorTime(long visitorTime) {
                this.visitorTime = visitorTime;
            }

            public int getVisitorCount() {
                return visitorCount;
            }

            public void setVisitorCount(int visitorCount) {
                this.visitorCount = visitorCount;
            }
        }
    }
}
