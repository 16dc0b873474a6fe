/*
 * Wraps one DataBean of account balances and payout details. The diamond figure is held both as a
 * string and as a double, alongside integral and air-coin counts, a withdrawable amount,
 * payment-account fields, a name-auth value and an int withdrawal flag. Nothing is computed or
 * checked, and each field keeps whatever was last set.
 */
package com.gardevex.yipaijihe.new_ui.bean;

public class OtherInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * diamond is a string while diamondCount is a double; the class does not tie them
         * together, so setting one leaves the other unchanged.
         */
        private String diamond;
        /**
         * Held as doubles, so decimal sums are inexact: 0.1 + 0.2 yields 0.30000000000000004. This
         * matters when adding or comparing balances, so format values before display.
         */
        private double diamondCount;
        private double integralCount;
        private double airCoinCount;
        private String totalIntegral;
        private String withdrawableDiamond;
        /**
         * zfbNumber and isWithdrawals are ints that default to 0 when unset; no meaning for other
         * values is defined here.
         */
        private int zfbNumber;
        private String aliPayNo;
        private String alipayAccount;
        private String nameauth;
        private int isWithdrawals;

        public String getDiamond() {
            return diamond;
        }

        public void setDiamond(String diamond) {
            this.diamond = diamond;
        }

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

        public double getAirCoinCount() {
            return airCoinCount;
        }

        public void setAirCoinCount(double airCoinCount) {
            this.airCoinCount = airCoinCount;
        }

        public String getTotalIntegral() {
            return totalIntegral;
        }

        public void setTotalIntegral(String totalIntegral) {
            this.totalIntegral = totalIntegral;
        }

        public String getWithdrawableDiamond() {
            return withdrawableDiamond;
        }

        public void setWithdrawableDiamond(String withdrawableDiamond) {
            this.withdrawableDiamond = withdrawableDiamond;
        }

        public int getZfbNumber() {
            return zfbNumber;
        }

        public void setZfbNumber(int zfbNumber) {
            this.zfbNumber = zfbNumber;
        }

        public String getAliPayNo() {
            return aliPayNo;
        }

        public void setAliPayNo(String aliPayNo) {
            this.aliPayNo = aliPayNo;
        }

        public String getAlipayAccount() {
            return alipayAccount;
        }

        public void setAlipayAccount(String alipayAccount) {
            this.alipayAccount = alipayAccount;
        }

        public String getNameauth() {
            return nameauth;
        }

        public void setNameauth(String nameauth) {
            this.nameauth = nameauth;
        }

        public int getIsWithdrawals() {
            return isWithdrawals;
        }

        public void setIsWithdrawals(int isWithdrawals) {
            this.isWithdrawals = isWithdrawals;
        }
    }
}
