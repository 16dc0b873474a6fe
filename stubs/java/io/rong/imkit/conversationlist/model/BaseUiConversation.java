// Stand-in for RongCloud IMKit (not served): chat screens over the messages kept on this device.
package io.rong.imkit.conversationlist.model;

import android.content.Context;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/** A row of the conversation list; mCore gets the title and portrait of the user info. */
public class BaseUiConversation {
    public Conversation mCore;

    public BaseUiConversation(Conversation conversation) {
        mCore = conversation;
        UserInfo info = RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId());
        if (info != null) {
            if (info.getName() != null) {
                mCore.setConversationTitle(info.getName());
            }
            if (info.getPortraitUri() != null) {
                mCore.setPortraitUrl(info.getPortraitUri().toString());
            }
        }
    }

    public String getTitle() {
        return mCore.getConversationTitle() != null ? mCore.getConversationTitle() : mCore.getTargetId();
    }

    public CharSequence getSummary(Context context) {
        return BaseMessageItemProvider.summaryOf(context, mCore.getLatestMessage());
    }
}
