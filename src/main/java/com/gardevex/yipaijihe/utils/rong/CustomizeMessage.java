/*
 * Defines a custom chat message for the io.rong messaging library, registered under the tag on the
 * class, with five text fields: operation, source and target user ids, message text and extra.
 * encode writes the fields as a UTF-8 JSON object and the byte-array constructor reads them back,
 * while writeToParcel and the Parcel constructor do the same through a Parcel in a fixed field
 * order. Null fields are left out of the JSON and skipped on decode, so they come back as null.
 */
package com.gardevex.yipaijihe.utils.rong;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:ContactNtfa", flag = 3)
public class CustomizeMessage extends MessageContent {
    private String operation;
    private String sourceUserId;
    private String targetUserId;
    private String message;
    private String extra;

    /**
     * Leaves every field null until the setters fill them.
     */
    public CustomizeMessage() {
    }


    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // putOpt skips a key whose value is null, which is why the decoder checks has before
            // reading each field.
            jsonObj.putOpt("operation", getOperation());
            jsonObj.putOpt("sourceUserId", getSourceUserId());
            jsonObj.putOpt("targetUserId", getTargetUserId());
            jsonObj.putOpt("message", getMessage());
            jsonObj.putOpt("extra", getExtra());
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only when UTF-8 encoding throws, which does not happen on Java because every
        // implementation supports UTF-8.
        return null;
    }


    public CustomizeMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {

        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // A key missing from the JSON leaves its field null, which mirrors encode leaving null
            // fields out.
            if (jsonObj.has("operation"))
                setOperation(jsonObj.optString("operation"));
            if (jsonObj.has("sourceUserId"))
                setSourceUserId(jsonObj.optString("sourceUserId"));
            if (jsonObj.has("targetUserId"))
                setTargetUserId(jsonObj.optString("targetUserId"));
            if (jsonObj.has("message"))
                setMessage(jsonObj.optString("message"));
            if (jsonObj.has("extra"))
                setExtra(jsonObj.optString("extra"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the five fields in the same order that writeToParcel writes them; changing one order
     * without the other shifts every value into the wrong field.
     */
    public CustomizeMessage(Parcel in) {
        setOperation(ParcelUtils.readFromParcel(in));
        setSourceUserId(ParcelUtils.readFromParcel(in));
        setTargetUserId(ParcelUtils.readFromParcel(in));
        setMessage(ParcelUtils.readFromParcel(in));
        setExtra(ParcelUtils.readFromParcel(in));
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getOperation());
        ParcelUtils.writeToParcel(dest, getSourceUserId());
        ParcelUtils.writeToParcel(dest, getTargetUserId());
        ParcelUtils.writeToParcel(dest, getMessage());
        ParcelUtils.writeToParcel(dest, getExtra());
    }

    /**
     * Lets the Parcelable machinery rebuild a message from a Parcel through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<CustomizeMessage> CREATOR = new Parcelable.Creator<CustomizeMessage>() {
        @Override
        public CustomizeMessage createFromParcel(Parcel source) {
            return new CustomizeMessage(source);
        }

        @Override
        public CustomizeMessage[] newArray(int size) {
            return new CustomizeMessage[size];
        }
    };

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getSourceUserId() {
        return sourceUserId;
    }

    public void setSourceUserId(String sourceUserId) {
        this.sourceUserId = sourceUserId;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    /**
     * Overrides MessageContent's extra accessor, so calls made through the base type read and
     * write this field.
     */
    @Override
    public String getExtra() {
        return extra;
    }

    @Override
    public void setExtra(String extra) {
        this.extra = extra;
    }
}
