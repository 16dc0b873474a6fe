/*
 * Holds a chat message's text and extra string in two wire forms. encode and the byte[]
 * constructor convert them to and from a UTF-8 JSON object under the keys "content" and "extra".
 * writeToParcel and the Parcel constructor, which CREATOR reaches, copy them across a Parcel. In
 * each pair, the reading side must use the same keys and the same field order as the writing side.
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
 * Centred system notice in a chat (XtChatAskFor and the other XtChatMessage providers); JSON keys "content" and "extra".
 */
@MessageTag(value = "MX:XtChat", flag = 3)
public class XtChatMessage extends MessageContent {
    /**
     * Rebuilds parcelled messages through the Parcel constructor, which reads what writeToParcel
     * wrote.
     */
    public static final Parcelable.Creator<XtChatMessage> CREATOR = new Parcelable.Creator<XtChatMessage>() {
        public XtChatMessage createFromParcel(Parcel source) {
            return new XtChatMessage(source);
        }

        public XtChatMessage[] newArray(int size) {
            return new XtChatMessage[size];
        }
    };
    private String content;

    public XtChatMessage() {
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
        return null;
    }

    public XtChatMessage(byte[] data) {
        try {
            // If the bytes are not a JSON object or parsing throws, the exception is printed and
            // both fields keep their current values, which is null for a new object.
            JSONObject jsonObject = JSONObject.parseObject(new String(data, "UTF-8"));
            content = jsonObject.getString("content");
            setExtra(jsonObject.getString("extra"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Content goes first and extra second, and the Parcel constructor reads them back in that
        // order, so swapping either side mixes up the two fields.
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, getExtra());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public XtChatMessage(Parcel in) {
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
