// Stand-in for RongCloud IMKit (not served): chat screens over the messages kept on this device.
package io.rong.imkit.manager;

import android.content.Context;
import android.net.Uri;

import io.rong.imkit.IMCenter;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.SightMessage;

public class SendMediaManager {
    private static final SendMediaManager INSTANCE = new SendMediaManager();

    public static SendMediaManager getInstance() {
        return INSTANCE;
    }

    public void sendMedia(Context context, Conversation.ConversationType type, String targetId, Uri uri, long duration) {
        IMCenter.getInstance().sendMessage(Message.obtain(targetId, type, SightMessage.obtain(uri, duration)), null);
    }
}
