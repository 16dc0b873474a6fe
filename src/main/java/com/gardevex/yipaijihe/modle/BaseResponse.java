/*
 * Holds only the message text from a reply; no status code is kept here.
 */
package com.gardevex.yipaijihe.modle;

/**
 * 接口返回的通用消息
 * */
public class BaseResponse {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
