/*
 * Carries six device description strings, deviceNo, originType, api, deviceName, supplier and
 * systemTimeZone, which are supplied through the single constructor and can later be replaced
 * through setters.
 */
package com.gardevex.yipaijihe.new_ui.bean;

/**
 * The six-argument constructor replaces Java's implicit default, so instances can only be made
 * with all six values, any of which may be null.
 */
public class SaveDeviceBean {

    private String deviceNo;
    private String originType;
    private String api;
    private String deviceName;
    private String supplier;
    private String systemTimeZone;

    /**
     * Arguments are stored in parameter order without checks, so swapping two of the same-typed
     * String arguments still compiles and stores them under the wrong fields.
     */
    public SaveDeviceBean(String deviceNo, String originType, String api, String deviceName, String supplier, String  systemTimeZone) {
        this.deviceNo = deviceNo;
        this.originType = originType;
        this.api = api;
        this.deviceName = deviceName;
        this.supplier = supplier;
        this.systemTimeZone = systemTimeZone;
    }

    public String getSystemTimeZone() {
        return systemTimeZone;
    }

    public void setSystemTimeZone(String systemTimeZone) {
        this.systemTimeZone = systemTimeZone;
    }



    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getOriginType() {
        return originType;
    }

    public void setOriginType(String originType) {
        this.originType = originType;
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }
}
