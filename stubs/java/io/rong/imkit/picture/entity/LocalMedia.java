// Stand-in for RongCloud IMKit (not served): chat screens over the messages kept on this device.
package io.rong.imkit.picture.entity;

/** A picked picture or video: where it is, its MIME type, its length in ms (videos). */
public class LocalMedia {
    private final String path;
    private final String mimeType;
    private final long duration;
    private final boolean original;

    public LocalMedia(String path, String mimeType, long duration, boolean original) {
        this.path = path;
        this.mimeType = mimeType;
        this.duration = duration;
        this.original = original;
    }

    public String getPath() {
        return path;
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isOriginal() {
        return original;
    }
}
