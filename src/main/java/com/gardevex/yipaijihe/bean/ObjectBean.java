/*
 * Holds a code string and a list of entries, each an id and a label name with a selection flag.
 */
package com.gardevex.yipaijihe.bean;

import java.util.List;

public class ObjectBean {

    private String code;
    /**
     * Null until setData runs.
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

    /**
     * An entry's selection changes only through setSelectStatus; nothing here clears other entries
     * when one is selected.
     */
    public static class DataBean {

        private String id;
        private String labelName;
        /**
         * Defaults to false; its boolean getter is named isSelectStatus, following the is prefix
         * for boolean properties.
         */
        private boolean selectStatus;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public boolean isSelectStatus() {
            return selectStatus;
        }

        public void setSelectStatus(boolean selectStatus) {
            this.selectStatus = selectStatus;
        }
    }
}
