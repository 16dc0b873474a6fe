/*
 * Holds four strings, city, cityCode, la and lo, each with a plain getter and setter.
 */
package com.gardevex.yipaijihe.bean;

public class SqliteLocationBean {

    private String city;
    private String cityCode;
    /**
     * la and lo are strings, so numeric use needs parsing by the caller, and both start null.
     */
    private String la;
    private String lo;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getLa() {
        return la;
    }

    public void setLa(String la) {
        this.la = la;
    }

    public String getLo() {
        return lo;
    }

    public void setLo(String lo) {
        this.lo = lo;
    }
}
