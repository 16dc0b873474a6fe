/*
 * Holds a list of id-and-content entries, each with a selection flag that can be changed, behind
 * plain accessors.
 */
package com.gardevex.yipaijihe.bean;

import java.util.List;

public class GreetListTvBean {

    /**
     * Null until setData runs; the list reference is stored and returned as given.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String content;
        private boolean select;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isSelect() {
            return select;
        }

        /**
         * Reads the same field as isSelect, so the two getters always agree.
         */
        public boolean getSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
