/*
 * Pairs two string values, a count and a money amount, with plain accessors and no conversion.
 */
package com.gardevex.yipaijihe.bean;

public class IntegralBean {

    private String num;
    private String money;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
