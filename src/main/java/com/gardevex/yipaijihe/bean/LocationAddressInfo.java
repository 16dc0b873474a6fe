/*
 * Bundles a coordinate pair with a short text and a detailed address, all set at construction and
 * changeable afterwards.
 */
package com.gardevex.yipaijihe.bean;

public class LocationAddressInfo {

    /**
     * Coordinates are strings, so numeric use needs parsing; the constructor takes longitude
     * before latitude, and swapping them at a call site still compiles.
     */
    private String longitude;
    private String latitude;
    private String text;
    private String detailAddress;

    public LocationAddressInfo(String longitude, String latitude, String text, String detailAddress) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.text = text;
        this.detailAddress = detailAddress;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }
}
