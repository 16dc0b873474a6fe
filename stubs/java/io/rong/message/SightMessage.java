// Stand-in for RongCloud IMLib (not served): keeps conversations and messages on this device.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.imlib.MessageTag;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/** A short video on this device, with its duration as the picker gave it (ms). */
@MessageTag(value = "RC:SightMsg", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class SightMessage extends MediaMessageContent {
    public static final Creator<SightMessage> CREATOR = new Creator<SightMessage>() {
        public SightMessage createFromParcel(Parcel source) {
            return new SightMessage(source);
        }

        public SightMessage[] newArray(int size) {
            return new SightMessage[size];
        }
    };

    private long duration;

    public static SightMessage obtain(Uri localUri, long duration) {
        SightMessage message = new SightMessage();
        message.setLocalUri(localUri);
        message.duration = duration;
        return message;
    }

    public long getDuration() {
        return duration;
    }

    public SightMessage() {
    }

    public SightMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            if (json.has("sightUrl")) {
                setLocalUri(Uri.parse(json.getString("sightUrl")));
            }
            duration = json.optLong("duration");
        } catch (JSONException e) {
            setLocalUri(null);
        }
    }

    public SightMessage(Parcel in) {
        String uri = in.readString();
        setLocalUri(uri == null ? null : Uri.parse(uri));
        duration = in.readLong();
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            // The local uri goes under sightUrl, and only it and the duration are written; IMLib's
            // SightMessage also carries a thumbnail, a file name and a size.
            json.putOpt("sightUrl", getLocalUri() == null ? null : getLocalUri().toString());
            json.put("duration", duration);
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
        dest.writeLong(duration);
    }
}
