// Stand-in for RongCloud IMLib (not served): keeps conversations and messages on this device.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

/** Content that points at a media file on this device. */
public abstract class MediaMessageContent extends MessageContent {
    private Uri localUri;

    public Uri getLocalUri() {
        return localUri;
    }

    public void setLocalUri(Uri localUri) {
        this.localUri = localUri;
    }
}
