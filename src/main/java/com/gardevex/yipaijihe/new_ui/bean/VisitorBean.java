/*
 * Models visitor data in three levels: VisitorBean holds one DataBean, which holds two counters
 * and a list of VisitorsBean entries, each with an id, a name, a head url, two flag strings, a
 * visit time and a per-visitor count. Nothing is computed, so dayCount and allCount are not kept
 * in line with the list; a list of three visitors can sit beside any allCount value. Reading a
 * visitor's name takes getData().getVisitors().get(i).getName(), and on a fresh object the chain
 * fails because data and visitors start null.
 */
package com.gardevex.yipaijihe.new_ui.bean;

import java.util.List;

public class VisitorBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Primitive ints, so they read 0 until set, which cannot be told apart from a set value of
         * 0.
         */
        private int dayCount;
        private int allCount;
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
            private String headUrl;
            private String vipFlag;
            private String authFlag;
            private String visitorTime;
            /**
             * Also a primitive int; it belongs to one visitor and is separate from the DataBean
             * totals.
             */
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

            public String getHeadUrl() {
                return headUrl;
            }

            public void setHeadUrl(String headUrl) {
                this.headUrl = headUrl;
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

            public String getVisitorTime() {
                return visitorTime;
            }

            public void setVisitorTime(String visitorTime) {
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
