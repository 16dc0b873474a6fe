/*
 * Holds just one city name, with a getter and setter.
 */
package com.gardevex.yipaijihe.modle;

/**
 * 城市
 * */
public class City {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
