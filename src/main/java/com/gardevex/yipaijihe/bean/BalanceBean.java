/*
 * Holds a data object with a diamond count and an integral count, both doubles that start at 0.0.
 */
package com.gardevex.yipaijihe.bean;

public class BalanceBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Kept as a double; DiamondsActivity casts it to int for display, which drops any
         * fraction.
         */
        private double diamondCount;
        private double integralCount;

        public double getDiamondCount() {
            return diamondCount;
        }

        public void setDiamondCount(double diamondCount) {
            this.diamondCount = diamondCount;
        }

        public double getIntegralCount() {
            return integralCount;
        }

        public void setIntegralCount(double integralCount) {
            this.integralCount = integralCount;
        }
    }
}
