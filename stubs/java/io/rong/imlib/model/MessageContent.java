// Stand-in for RongCloud IMLib (not served): keeps conversations and messages on this device.
package io.rong.imlib.model;

import android.os.Parcelable;

/** Content of a message; subclasses encode themselves to bytes (JSON) and carry a MessageTag. */
public abstract class MessageContent implements Parcelable {
    private UserInfo userInfo;
    private String extra;

    public MessageContent() {
    }

    public abstract byte[] encode();

    /** Self-destructing (burn after reading) messages are not offered on this device. */
    public boolean isDestruct() {
        return false;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
