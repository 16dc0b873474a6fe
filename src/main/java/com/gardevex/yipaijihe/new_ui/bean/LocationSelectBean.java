/*
 * Stores one place's name and city with latitude and longitude as doubles, set only through
 * setters.
 */
package com.gardevex.yipaijihe.new_ui.bean;

public class LocationSelectBean {

    private String name;
    private String city;
    /**
     * Both coordinates default to 0.0 when unset, which is also a real position, so an unset
     * location cannot be told apart by value alone.
     */
    private double latitude;
    private double longitude;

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
