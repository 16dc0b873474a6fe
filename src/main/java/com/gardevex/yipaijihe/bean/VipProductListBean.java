/*
 * Holds a code string and a list of DataBean entries, each with an id, an int day value, a double
 * price, a merberRate string and a selection flag.
 */
package com.gardevex.yipaijihe.bean;

import java.util.List;

public class VipProductListBean {

    private String code;
    /**
     * Null until setData runs; getData returns this same list.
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

    public static class DataBean {

        private String id;
        private int day;
        /**
         * A double with no rounding, while merberRate stays a string.
         */
        private double price;
        private String merberRate;
        /**
         * Read by isSelect() and set by setSelect(); starts false for every new DataBean.
         */
        private boolean isSelect;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getMerberRate() {
            return merberRate;
        }

        public void setMerberRate(String merberRate) {
            this.merberRate = merberRate;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }
    }
}
