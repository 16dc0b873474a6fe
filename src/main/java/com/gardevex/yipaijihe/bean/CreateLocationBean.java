/*
 * Holds one place: its name, city, city code, adName and a latitude and longitude pair. All six
 * values come in through the constructor, in that order, and each setter can replace one of them
 * later.
 */
package com.gardevex.yipaijihe.bean;

public class CreateLocationBean {

    private String name;
    private String city;
    private String cityCode;
    private String adName;
    private double latitude;
    private double longitude;

    /**
     * No value is checked: null strings and any double are stored as given, so callers must pass
     * latitude before longitude, or the two are silently swapped.
     */
    public CreateLocationBean(String name, String city, String cityCode, String adName, double latitude, double longitude) {
        this.name = name;
        this.city = city;
        this.cityCode = cityCode;
        this.adName = adName;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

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

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
