/*
 * Wraps a list of DataBean entries, each with an id, an int diamond count, a double price and a
 * checked flag.
 */
package com.gardevex.yipaijihe.bean;

import java.util.List;

public class ProductBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private int diamondNum;
        /**
         * Held as a double with no rounding, so sums of prices follow floating-point arithmetic.
         */
        private double price;
        /**
         * Starts false; isChecked and getChecked both read this one field and always return the
         * same value.
         */
        private boolean checked;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getDiamondNum() {
            return diamondNum;
        }

        public void setDiamondNum(int diamondNum) {
            this.diamondNum = diamondNum;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public boolean isChecked() {
            return checked;
        }

        public boolean getChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
