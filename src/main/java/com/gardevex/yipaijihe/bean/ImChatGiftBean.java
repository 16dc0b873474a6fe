/*
 * Carries three string values, a sender id, a picture URL and a price, through plain getters and
 * setters with no parsing or checks.
 */
package com.gardevex.yipaijihe.bean;

public class ImChatGiftBean {

    private String sendUserId;
    private String picUrl;
    /**
     * Kept as text, so any numeric use needs parsing.
     */
    private String giftPrice;

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(String giftPrice) {
        this.giftPrice = giftPrice;
    }
}
