/*
 * Pairs a name with a message, both set by the only constructor. There is no no-argument
 * constructor, so both values are needed at creation.
 */
package com.gardevex.yipaijihe.new_ui.bean;

public class HomeMessageBean {

    private String name;
    private String message;

    public HomeMessageBean(String name, String message) {
        this.name = name;
        this.message = message;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
