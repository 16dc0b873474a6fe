/*
 * Flat holder of four string values (id, userId, name and face) with plain accessors; every field
 * starts null, and nothing validates the values or relates id to userId.
 */
package com.gardevex.yipaijihe.bean;

public class DbRongMessageBean {

    private String id;
    private String userId;
    private String name;
    private String face;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }
}
