/*
 * Gift chat message with url, name and extra. encode writes them as a UTF-8 JSON object, and the
 * byte[] constructor reads the same three keys back. writeToParcel and the Parcel constructor pass
 * them as three parcel strings in a fixed order. The MessageTag value names this content type for
 * the messaging library.
 */
package com.gardevex.yipaijihe.utils.rong;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

/**
 * Gift in a chat, shown by GiftMessageProvider with its image url and name.
 */
@MessageTag(value = "MX:Gift", flag = 3)
public class GiftMessage extends MessageContent {
    public static final Parcelable.Creator<GiftMessage> CREATOR = new Parcelable.Creator<GiftMessage>() {
        public GiftMessage createFromParcel(Parcel source) {
            return new GiftMessage(source);
        }

        public GiftMessage[] newArray(int size) {
            return new GiftMessage[size];
        }
    };
    private String url;
    private String name;

    public GiftMessage() {
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("url", url);
        jsonObj.put("name", name);
        jsonObj.put("extra", getExtra());
        try {
            // Every Java platform must support UTF-8, so in practice the catch and the null return
            // are not reached.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public GiftMessage(byte[] data) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(new String(data, "UTF-8"));
            url = jsonObject.getString("url");
            name = jsonObject.getString("name");
            setExtra(jsonObject.getString("extra"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order url, name, extra must match the reads in the Parcel constructor, or
        // values land in the wrong fields.
        ParcelUtils.writeToParcel(dest, url);
        ParcelUtils.writeToParcel(dest, name);
        ParcelUtils.writeToParcel(dest, getExtra());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public GiftMessage(Parcel in) {
        url = ParcelUtils.readFromParcel(in);
        name = ParcelUtils.readFromParcel(in);
        setExtra(ParcelUtils.readFromParcel(in));
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
