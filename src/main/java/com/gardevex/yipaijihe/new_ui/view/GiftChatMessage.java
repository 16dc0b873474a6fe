/*
 * Chat message content tagged "MX:giftChatMessage" that holds a content string and a type string.
 * encode converts [/uHEX] markers in content into characters, then writes UTF-8 JSON with
 * "content" and "extra" (the type). The byte[] constructor reads those keys back into the fields.
 * The Parcel constructor and writeToParcel use a fixed content-then-type order, and setData builds
 * an outgoing instance.
 */
package com.gardevex.yipaijihe.new_ui.view;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.message.MediaMessageContent;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * flag 3 combines MessageTag's persisted and counted bits, so the message is stored and counts
 * toward unread totals.
 */
@MessageTag(value = "MX:giftChatMessage", flag = 3)
public class GiftChatMessage extends MediaMessageContent {
    public static final Parcelable.Creator<GiftChatMessage> CREATOR= new Parcelable.Creator<GiftChatMessage>() {
        public GiftChatMessage createFromParcel(Parcel source) {
            return new GiftChatMessage(source);
        }

        public GiftChatMessage[] newArray(int size) {
            return new GiftChatMessage[size];
        }
    };
    private String content;
    private String type;

    public static GiftChatMessage setData(String content, String type){
        GiftChatMessage chatTextMessage = new GiftChatMessage();
        chatTextMessage.setContent(content);
        chatTextMessage.setType(type);
        return chatTextMessage;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("content",getEmotion(content));
        // The type is written under "extra", the key the byte[] constructor reads it back from.
        jsonObj.put("extra", type);
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Returned only when UTF-8 encoding fails and the exception has been printed.
        return	null;
    }

    public GiftChatMessage() {

    }

    public GiftChatMessage(byte[] data) {
        try {
            String content = new String(data, "UTF-8");
            JSONObject jsonObject = JSONObject.parseObject(content);
            setContent(jsonObject.getString("content"));
            setType(jsonObject.getString("extra"));
        } catch (Exception e) {
            // Bad UTF-8 or malformed JSON is printed and swallowed, leaving both fields null.
            e.printStackTrace();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor: content first, then
        // type.
        ParcelUtils.writeToParcel(dest, (String) this.content);
        ParcelUtils.writeToParcel(dest,this.type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public GiftChatMessage(Parcel in) {
        setContent(ParcelUtils.readFromParcel(in));
        setType(ParcelUtils.readFromParcel(in));
    }

    /**
     * 将[/u十六进制]格式转换为emoji字符
     */
    private String getEmotion(String str) {
        Pattern patternemotion = Pattern.compile("\\[/u([0-9A-Fa-f]+)\\]");//emoji表情的数据表达式
        Matcher matcheremotion = patternemotion.matcher(str);//正则表达式
        StringBuffer sb = new StringBuffer();
        while (matcheremotion.find()) { //find() 方法是部分匹配，是查找输入串中与模式匹配的子串，如果该匹配的串有组还可以使用group()函数。
            int emotion;
            String word;
            word = matcheremotion.group(1);
            // Each hex run between "[/u" and "]" is read base-16 as a code point. Values above
            // 0xFFFF become two chars via Character.toChars.
            emotion = word != null ? Integer.parseInt(word, 16) : 0;
            // quoteReplacement escapes '$' and '\' so that appendReplacement inserts the
            // characters literally.
            matcheremotion.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf(Character.toChars(emotion))));
        }
        // appendTail copies the text after the last marker. A string with no markers comes back
        // unchanged.
        matcheremotion.appendTail(sb);//指定末端接替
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
