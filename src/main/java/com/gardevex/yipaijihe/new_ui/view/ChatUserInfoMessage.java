/*
 * Chat message content tagged "MX:userInfoMessage" that carries a content string and a type
 * string. encode writes them as UTF-8 JSON under the keys "content" and "extra", first replacing
 * [/uHEX] markers in content with the characters they name. The byte[] constructor reads the same
 * keys back. writeToParcel and the Parcel constructor move the two strings in a fixed order so the
 * message can cross process boundaries. setData is the factory for building an outgoing message.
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
 * flag 1 is MessageTag's persisted flag, so the message is stored without counting as unread.
 */
@MessageTag(value = "MX:userInfoMessage", flag = 1)
public class ChatUserInfoMessage extends MediaMessageContent {
    public static final Parcelable.Creator<ChatUserInfoMessage> CREATOR = new Parcelable.Creator<ChatUserInfoMessage>() {
        public ChatUserInfoMessage createFromParcel(Parcel source) {
            return new ChatUserInfoMessage(source);
        }

        public ChatUserInfoMessage[] newArray(int size) {
            return new ChatUserInfoMessage[size];
        }
    };
    private String content;
    private String type;

    public static ChatUserInfoMessage setData(String content, String type) {
        ChatUserInfoMessage chatTextMessage = new ChatUserInfoMessage();
        chatTextMessage.setContent(content);
        chatTextMessage.setType(type);
        return chatTextMessage;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("content", getEmotion(content));
        // The type travels under the key "extra", and the byte[] constructor maps "extra" back
        // into type.
        jsonObj.put("extra", type);
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only if the UTF-8 charset is rejected, in which case encode returns null.
        return null;
    }

    public ChatUserInfoMessage() {

    }

    public ChatUserInfoMessage(byte[] data) {
        try {
            String content = new String(data, "UTF-8");
            JSONObject jsonObject = JSONObject.parseObject(content);
            setContent(jsonObject.getString("content"));
            setType(jsonObject.getString("extra"));
        } catch (Exception e) {
            // Any parse failure is printed and swallowed, leaving content and type null.
            e.printStackTrace();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is content then type, and the Parcel constructor must read in the same order.
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ChatUserInfoMessage(Parcel in) {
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
            // Example: "a[/u1F600]b" captures "1F600", parses it as base-16 to 128512, and
            // Character.toChars returns two UTF-16 chars (a surrogate pair) because the value
            // exceeds 0xFFFF.
            emotion = word != null ? Integer.parseInt(word, 16) : 0;
            // quoteReplacement keeps any '$' or '\' in the replacement from being read as group
            // references.
            matcheremotion.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf(Character.toChars(emotion))));
        }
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
