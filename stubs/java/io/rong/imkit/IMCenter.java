// Stand-in for RongCloud IMKit (not served): chat screens over the messages kept on this device.
package io.rong.imkit;

import android.content.Context;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.MessageStore;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

public class IMCenter {
    private static final IMCenter INSTANCE = new IMCenter();
    private Context context;
    private MessageInterceptor interceptor;

    private IMCenter() {
        MessageStore.get().setReceiveInterceptor(message -> {
            MessageInterceptor current = interceptor;
            // interceptReceivedMessage always gets 0 messages left, no package and not offline
            // here, whatever the message; IMKit passes the values its receive callback reports.
            return current != null && current.interceptReceivedMessage(message, 0, false, false);
        });
        MessageStore.get().addReceiveObserver(message -> {
            if (context != null) {
                RongConfigCenter.notificationConfig().notify(context, message);
            }
        });
    }

    public static IMCenter getInstance() {
        return INSTANCE;
    }

    void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public void setMessageInterceptor(MessageInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    /** No message is ever recalled on this device, so the listener is never called. */
    public void addOnRecallMessageListener(RongIMClient.OnRecallMessageListener listener) {
    }

    /** Sends as the kit does: the interceptor may stop the message before and is told after. */
    public void sendMessage(Message message, IRongCallback.ISendMessageCallback callback) {
        MessageInterceptor current = interceptor;
        if (current != null && current.interceptOnSendMessage(message)) {
            return;
        }
        RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message sent) {
                if (callback != null) {
                    callback.onAttached(sent);
                }
            }

            @Override
            public void onSuccess(Message sent) {
                if (callback != null) {
                    callback.onSuccess(sent);
                }
                if (current != null) {
                    current.interceptOnSentMessage(sent);
                }
            }

            @Override
            public void onError(Message sent, RongIMClient.ErrorCode errorCode) {
                if (callback != null) {
                    callback.onError(sent, errorCode);
                }
            }
        });
    }
}
