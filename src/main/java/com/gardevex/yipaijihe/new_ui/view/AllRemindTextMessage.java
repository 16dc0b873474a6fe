/*
 * Carries a text and a type string as a custom Rong IM message. encode writes JSON with the text
 * under "content" and the type under "extra", first turning each [/u<hex>] token into its
 * character. The byte[] constructor reads the same two keys back. writeToParcel and the Parcel
 * constructor move the same two fields, content then type, so both must keep that order.
 */
package com.gardevex.yipaijihe.new_ui.view;

import android.os.Parcel;

import com.alibaba.fastjson.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.message.MediaMessageContent;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@MessageTag(value = "MX:allRemindTextMessage", flag = 1)
public class AllRemindTextMessage extends MediaMessageContent {

    private String content;
    private String type;

    public static AllRemindTextMessage setData(String currentContent, String type) {
        AllRemindTextMessage textMessage = new AllRemindTextMessage();
        textMessage.setContent(currentContent);
        textMessage.setType(type);
        return textMessage;
    }

    @Override
    public byte[] encode() {

        JSONObject jsonObj = new JSONObject();

        // Tokens are expanded only on encode, so a decoded message holds the expanded characters.
        jsonObj.put("content", getEmotion(content));

        jsonObj.put("extra", type);

        try {

            return jsonObj.toString().getBytes("UTF-8");

        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();

        }
        // Reached only if UTF-8 encoding is unsupported.
        return null;
    }

    public AllRemindTextMessage() {

    }

    @Override
    public int describeContents() {
        return 0;
    }


    public AllRemindTextMessage(byte[] data) {

        String jsonStr = null;

        try {

            jsonStr = new String(data, "UTF-8");

        } catch (UnsupportedEncodingException e1) {

        }

        // A parse failure is printed, and any field not yet read keeps its old value, which is
        // null for a new object.
        try {

            JSONObject jsonObj = JSONObject.parseObject(jsonStr);

            content = jsonObj.getString("content");

            setContent(content);

            type = jsonObj.getString("extra");

            setType(type);

        } catch (Exception e) {

            e.printStackTrace();

        }
    }

    public static final Creator<AllRemindTextMessage> CREATOR = new Creator<AllRemindTextMessage>() {

        @Override
        public AllRemindTextMessage createFromParcel(Parcel p) {

            return new AllRemindTextMessage(p);
        }

        @Override
        public AllRemindTextMessage[] newArray(int size) {
            return new AllRemindTextMessage[size];
        }
    };


    @Override
    public void writeToParcel(Parcel dest, int flags) {

        io.rong.common.ParcelUtils.writeToParcel(dest, content);

        io.rong.common.ParcelUtils.writeToParcel(dest, type);
    }

    public AllRemindTextMessage(Parcel in) {


        content = io.rong.common.ParcelUtils.readFromParcel(in);

        type = io.rong.common.ParcelUtils.readFromParcel(in);

    }

    /**
     * Replaces each [/u<hex>] token with the character of that hex code point, so "hi[/u41]"
     * becomes "hiA". quoteReplacement keeps a produced $ or backslash literal. A hex run that is
     * not a valid code point throws out of encode.
     */
    private String getEmotion(String text) {

        Pattern p = Pattern.compile("\\[/u([0-9A-Fa-f]+)\\]");

        Matcher m = p.matcher(text);

        StringBuffer sb = new StringBuffer();

        while (m.find()) {

            String hex = m.group(1);

            m.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf(Character.toChars(hex != null ? Integer.parseInt(hex, 16) : 0))));

        }

        m.appendTail(sb);

        return sb.toString();

    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
