// Stand-in for RongCloud IMLib (not served): keeps conversations and messages on this device.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.imlib.MessageTag;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/** A picture on this device; isFull tells whether it is sent at full size. */
@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class ImageMessage extends MediaMessageContent {
    public static final Creator<ImageMessage> CREATOR = new Creator<ImageMessage>() {
        public ImageMessage createFromParcel(Parcel source) {
            return new ImageMessage(source);
        }

        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };

    private boolean full;

    public static ImageMessage obtain(Uri localUri, boolean full) {
        ImageMessage message = new ImageMessage();
        message.setLocalUri(localUri);
        message.full = full;
        return message;
    }

    public ImageMessage() {
    }

    public ImageMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            if (json.has("imageUri")) {
                setLocalUri(Uri.parse(json.getString("imageUri")));
            }
            full = json.optBoolean("full");
        } catch (JSONException e) {
            setLocalUri(null);
        }
    }

    public ImageMessage(Parcel in) {
        String uri = in.readString();
        setLocalUri(uri == null ? null : Uri.parse(uri));
        full = in.readInt() == 1;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            // Only the local uri and the full flag are written; IMLib's ImageMessage also carries
            // a thumbnail uri and a remote uri, which this stub lacks.
            json.putOpt("imageUri", getLocalUri() == null ? null : getLocalUri().toString());
            json.put("full", full);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getLocalUri() == null ? null : getLocalUri().toString());
        dest.writeInt(full ? 1 : 0);
    }
}
