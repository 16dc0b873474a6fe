/*
 * Chat message content that carries only the extra string. encode and the byte[] constructor map
 * it to and from a UTF-8 JSON object under the key "extra", while writeToParcel and the Parcel
 * constructor pass it as one parcel string, which CREATOR uses to rebuild the message.
 */
package com.gardevex.yipaijihe.utils.rong;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;

import io.rong.common.ParcelUtils;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

/**
 * The system notice that FirstItemProvider draws; it carries only the extra text.
 */
public class FirstMessage extends MessageContent {
    public static final Parcelable.Creator<FirstMessage> CREATOR = new Parcelable.Creator<FirstMessage>() {
        public FirstMessage createFromParcel(Parcel source) {
            return new FirstMessage(source);
        }

        public FirstMessage[] newArray(int size) {
            return new FirstMessage[size];
        }
    };

    public FirstMessage() {
    }

    public FirstMessage(byte[] data) {
        // Expects a JSON object; its other keys are ignored, and a missing "extra" key leaves
        // extra null.
        setExtra(JSONObject.parseObject(new String(data, StandardCharsets.UTF_8)).getString("extra"));
    }

    public FirstMessage(Parcel in) {
        setExtra(ParcelUtils.readFromParcel(in));
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("extra", getExtra());
        return jsonObj.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getExtra());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
