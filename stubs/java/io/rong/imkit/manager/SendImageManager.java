// Stand-in for RongCloud IMKit (not served): chat screens over the messages kept on this device.
package io.rong.imkit.manager;

import android.net.Uri;
import android.text.TextUtils;

import io.rong.imkit.IMCenter;
import io.rong.imkit.picture.entity.LocalMedia;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

public class SendImageManager {
    private static final SendImageManager INSTANCE = new SendImageManager();

    public static SendImageManager getInstance() {
        return INSTANCE;
    }

    public void sendImage(Conversation.ConversationType type, String targetId, LocalMedia media, boolean isFull) {
        Uri uri = Uri.parse(media.getPath());
        if (TextUtils.isEmpty(uri.getScheme())) {
            uri = Uri.parse("file://" + media.getPath());
        }
        IMCenter.getInstance().sendMessage(Message.obtain(targetId, type, ImageMessage.obtain(uri, isFull)), null);
    }
}
