/*
 * Wraps messages of type "System_Message" for Rong IM with a single content string plus the
 * inherited extra. Both travel as one UTF-8 JSON object over the wire, through encode and the
 * byte-array constructor. Inside a Parcel they are two strings, through writeToParcel, the Parcel
 * constructor and CREATOR. Flag 3 keeps these messages in local storage and in unread counts.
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
 * Official system message; HomeActivity reads its "content" (likes, popularity results).
 */
@MessageTag(value = "System_Message", flag = 3)
public class OfficialMessage extends MessageContent {
    public static final Parcelable.Creator<OfficialMessage> CREATOR = new Parcelable.Creator<OfficialMessage>() {
        public OfficialMessage createFromParcel(Parcel source) {
            return new OfficialMessage(source);
        }

        public OfficialMessage[] newArray(int size) {
            return new OfficialMessage[size];
        }
    };
    /**
     * The payload exactly as received; read through getContent.
     */
    private String content;

    /**
     * Used when composing a message locally; the fields start null.
     */
    public OfficialMessage() {
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("content", content);
        jsonObj.put("extra", getExtra());
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Null is returned only when the UTF-8 conversion above throws.
        return null;
    }

    public OfficialMessage(byte[] data) {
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
        // Content goes first, then extra; reversing either side swaps the two fields on read.
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, getExtra());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public OfficialMessage(Parcel in) {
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
