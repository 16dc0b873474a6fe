/*
 * Holds a list of labels, each an id and labelName pair stored as Strings.
 */
package com.gardevex.yipaijihe.new_ui.bean;

import java.util.List;

public class LabelBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The id is text, so two labels match only by String.equals, not by number; for example,
         * "07" and "7" differ.
         */
        private String id;
        private String labelName;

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
    }
}
