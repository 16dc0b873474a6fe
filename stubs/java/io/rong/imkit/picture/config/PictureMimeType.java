// Stand-in for RongCloud IMKit (not served): chat screens over the messages kept on this device.
package io.rong.imkit.picture.config;

public final class PictureMimeType {
    public static final int ALL = 0;
    public static final int IMAGE = 1;

    public static int ofAll() {
        return ALL;
    }

    public static int ofImage() {
        return IMAGE;
    }
}
