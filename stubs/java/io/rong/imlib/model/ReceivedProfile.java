// Stand-in for RongCloud IMLib (not served): keeps conversations and messages on this device.
package io.rong.imlib.model;

/** How a received message arrived: messages still queued behind it, packaged, offline. */
public class ReceivedProfile {
    private final int left;
    private final boolean hasPackage;
    private final boolean offline;

    public ReceivedProfile(int left, boolean hasPackage, boolean offline) {
        this.left = left;
        this.hasPackage = hasPackage;
        this.offline = offline;
    }

    public int getLeft() {
        return left;
    }

    public boolean hasPackage() {
        return hasPackage;
    }

    public boolean isOffline() {
        return offline;
    }
}
