/*
 * Holds a list of gift entries, each with a name, a picture URL and an int count.
 */
package com.gardevex.yipaijihe.new_ui.bean;

import java.util.List;

public class MyGiftNumBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        private String picUrl;
        /**
         * Starts at 0 and accepts any int. A total over entries, such as 3 plus 4 giving 7, is
         * summed by callers.
         */
        private int count;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
