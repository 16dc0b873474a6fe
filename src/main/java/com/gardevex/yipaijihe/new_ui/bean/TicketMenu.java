/*
 * Wraps a list of DataDTO entries; the outer class only holds the list, and each entry carries an
 * id, a day count, a price and an original price, three string values and a boolean selection
 * flag. Nothing is computed here, so any figure built from price, originalPrice and day is left to
 * the caller.
 */
package com.gardevex.yipaijihe.new_ui.bean;

import java.util.List;

public class TicketMenu {

    private List<DataDTO> data;

    /**
     * Returns the stored list itself, so it is null until setData runs and is shared with whoever
     * passed it in.
     */
    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {

        private String id;
        private int day;
        private double price;
        private double originalPrice;
        private String mouth;
        private String giveDiamond;
        private String merberRate;
        /**
         * Starts false; through isSelect() and setSelect() an entry can be marked and unmarked by
         * changing this object in place.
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

        public double getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(double originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getMouth() {
            return mouth;
        }

        public void setMouth(String mouth) {
            this.mouth = mouth;
        }

        public String getGiveDiamond() {
            return giveDiamond;
        }

        public void setGiveDiamond(String giveDiamond) {
            this.giveDiamond = giveDiamond;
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
