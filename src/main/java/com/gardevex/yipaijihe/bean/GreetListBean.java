/*
 * Holds one nested DataBean with two int counters and a list of VosBean entries, each a set of
 * seven strings. There is no logic, so dayCount, surplusCount and the list size are independent
 * values that nothing here keeps consistent.
 */
package com.gardevex.yipaijihe.bean;

import java.util.List;

public class GreetListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int dayCount;
        /**
         * surplusCount is stored, not computed from dayCount or vos. A caller that uses one up
         * locally must set the new value itself, and both counters read 0 when unset.
         */
        private int surplusCount;
        /**
         * Returned by reference and null when unset, so check for null before iterating.
         */
        private List<VosBean> vos;

        public int getDayCount() {
            return dayCount;
        }

        public void setDayCount(int dayCount) {
            this.dayCount = dayCount;
        }

        public int getSurplusCount() {
            return surplusCount;
        }

        public void setSurplusCount(int surplusCount) {
            this.surplusCount = surplusCount;
        }

        public List<VosBean> getVos() {
            return vos;
        }

        public void setVos(List<VosBean> vos) {
            this.vos = vos;
        }

        public static class VosBean {

            private String id;
            private String name;
            private String headImg;
            private String birthday;
            /**
             * height, weight and birthday are Strings, so numeric comparison or age math must
             * parse them and handle null or non-numeric text. Left as strings, "170" and "99"
             * compare as text, not as numbers.
             */
            private String height;
            private String weight;
            private String vipFlag;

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

            public String getHeadImg() {
                return headImg;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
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

            public String getVipFlag() {
                return vipFlag;
            }

            public void setVipFlag(String vipFlag) {
                this.vipFlag = vipFlag;
            }
        }
    }
}
