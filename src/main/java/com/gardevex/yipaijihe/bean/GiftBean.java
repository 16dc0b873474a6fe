/*
 * Holds a response with a string code and message plus a list of DataBean items, each with an id,
 * a name, a picture url, an int price and a boolean checked flag.
 */
package com.gardevex.yipaijihe.bean;

import java.util.List;

public class GiftBean {

    private String code;
    private String message;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String name;
        private String picUrl;
        /**
         * price is an int with no unit applied here. Adding up many prices can pass
         * Integer.MAX_VALUE and wrap, so large totals need a long.
         */
        private int price;
        /**
         * checked starts false and changes only through setChecked. Nothing here clears the flag
         * on other items, so the caller must enforce single selection.
         */
        private boolean checked;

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

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
