// Stand-in for RongCloud IMKit (not served): chat screens over the messages kept on this device.
package io.rong.imkit.model;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

/** A conversation as the older conversation list shows it. */
public class UIConversation {
    private final Conversation conversation;

    public UIConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public Conversation.ConversationType getConversationType() {
        return conversation.getConversationType();
    }

    public String getConversationTargetId() {
        return conversation.getTargetId();
    }

    public MessageContent getMessageContent() {
        return conversation.getLatestMessage();
    }

    public String getUIConversationTitle() {
        UserInfo info = RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId());
        if (info != null && info.getName() != null) {
            return info.getName();
        }
        return conversation.getConversationTitle() != null ? conversation.getConversationTitle() : conversation.getTargetId();
    }
}
