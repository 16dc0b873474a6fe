package com.gardevex.yipaijihe.message;

/**
 * EventBus payload: an event code and its text (often JSON or an id).
 */
public class EventMessage {
    private int code;
    private String message;

    public EventMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
