// Stand-in for RongCloud IMLib (not served): keeps conversations and messages on this device.
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType {
        /**
         * IMLib's ConversationType also has DISCUSSION, CHATROOM, CUSTOMER_SERVICE and other
         * values that this stub lacks, so code naming them will not compile against it.
         */
        PRIVATE, GROUP, PUBLIC_SERVICE, APP_PUBLIC_SERVICE, SYSTEM;

        public String getName() {
            return name().toLowerCase();
        }
    }

    private final ConversationType conversationType;
    private final String targetId;
    private String conversationTitle;
    private String portraitUrl;
    private int unreadMessageCount;
    private MessageContent latestMessage;
    private long receivedTime;
    private long sentTime;

    public Conversation(ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    /** A copy, so that callers may change what they were handed without changing the store. */
    public Conversation copy() {
        Conversation c = new Conversation(conversationType, targetId);
        c.conversationTitle = conversationTitle;
        c.portraitUrl = portraitUrl;
        c.unreadMessageCount = unreadMessageCount;
        c.latestMessage = latestMessage;
        c.receivedTime = receivedTime;
        c.sentTime = sentTime;
        return c;
    }

    /** Takes the given message as the latest one. */
    public void setLatest(Message message) {
        latestMessage = message.getContent();
        sentTime = message.getSentTime();
        receivedTime = message.getReceivedTime();
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }

    public void setConversationTitle(String conversationTitle) {
        this.conversationTitle = conversationTitle;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public long getSentTime() {
        return sentTime;
    }

    /** Pinned above the others; nothing on this device pins a conversation. */
    public boolean isTop() {
        // This is a fixed false in this stub, whereas IMLib's Conversation returns the pinned flag
        // it holds for the conversation.
        return false;
    }
}
