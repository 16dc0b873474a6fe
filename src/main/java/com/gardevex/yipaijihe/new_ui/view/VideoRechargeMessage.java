/*
 * Converts the "MX:REMIND" Rong IM message between object, UTF-8 JSON bytes and Parcel. Encode and
 * the byte-array constructor handle the wire form, with keys content and extra. WriteToParcel and
 * the Parcel constructor, through CREATOR, copy the same two fields in a set order. Flag 0 means
 * the SDK neither stores nor counts these messages.
 */
package com.gardevex.yipaijihe.new_ui.view;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

/**
 * Recharge reminder during a video call; HomeActivity posts its "content" as status "remind".
 */
@MessageTag(value = "MX:REMIND", flag = 0)
public class VideoRechargeMessage extends MessageContent {
    /**
     * Parcelable's required static creator; it delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<VideoRechargeMessage> CREATOR = new Parcelable.Creator<VideoRechargeMessage>() {
        public VideoRechargeMessage createFromParcel(Parcel source) {
            return new VideoRechargeMessage(source);
        }

        public VideoRechargeMessage[] newArray(int size) {
            return new VideoRechargeMessage[size];
        }
    };
    private String content;

    public VideoRechargeMessage() {
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("content", content);
        jsonObj.put("extra", getExtra());
        try {
            // Example: content "5" with no extra is sent as the bytes of {"content":"5"}.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Incoming bytes are parsed as one JSON object; a payload that is not a JSON object throws and
     * is caught below.
     */
    public VideoRechargeMessage(byte[] data) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(new String(data, "UTF-8"));
            content = jsonObject.getString("content");
            setExtra(jsonObject.getString("extra"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, getExtra());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public VideoRechargeMessage(Parcel in) {
        // Same order as writeToParcel.
        content = ParcelUtils.readFromParcel(in);
        setExtra(ParcelUtils.readFromParcel(in));
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
