/*
 * Pairs a key string with a value string.
 */
package com.gardevex.yipaijihe.bean;

public class PickerBean {

    private String key;
    private String value;

    /**
     * The only constructor, so every instance needs both strings up front; the setters may replace
     * either later.
     */
    public PickerBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
