// Stand-in for RongCloud IMLib (not served): keeps conversations and messages on this device.
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.ReceivedProfile;
import io.rong.message.RecallNotificationMessage;

import java.util.List;

public class RongIMClient {
    public enum ErrorCode {
        NOT_CONNECTED("not connected"),
        PARAMETER_ERROR("parameter error");

        private final String message;

        ErrorCode(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }

    public enum ConnectionErrorCode {
        TOKEN_INCORRECT
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {
        public abstract void onDatabaseOpened(DatabaseOpenStatus code);

        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT, TOKEN_INCORRECT, CONN_USER_BLOCKED, NETWORK_UNAVAILABLE, TIMEOUT
        }

        void onChanged(ConnectionStatus status);
    }

    public abstract static class OnReceiveMessageWrapperListener {
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    public interface OnRecallMessageListener {
        boolean onMessageRecalled(Message message, RecallNotificationMessage recallNotificationMessage);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final int VIDEO_LIMIT_SECONDS = 120;
    private static ConnectionStatusListener connectionStatusListener;
    private static OnReceiveMessageWrapperListener receiveListener;

    /**
     * Each message goes out on the calling thread before this returns, and is always reported as
     * the last one queued (left 0), not packaged and not offline, whatever the real delivery was.
     */
    static void dispatch(Message message) {
        OnReceiveMessageWrapperListener listener = receiveListener;
        if (listener != null) {
            listener.onReceived(message, 0, false, false);
        }
        RongCoreClient.dispatch(message, new ReceivedProfile(0, false, false));
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Signs in: any non-empty token is accepted and stands for the user until user info names one. */
    public static void connect(String token, ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            if (callback != null) {
                callback.onError(ConnectionErrorCode.TOKEN_INCORRECT);
            }
            return;
        }
        String userId = MessageStore.get().signIn(token);
        if (callback != null) {
            callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
            callback.onSuccess(userId);
        }
        if (connectionStatusListener != null) {
            connectionStatusListener.onChanged(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        }
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    public static void registerMessageType(List<Class<? extends MessageContent>> types) {
        for (Class<? extends MessageContent> type : types) {
            MessageStore.get().registerType(type);
        }
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        receiveListener = listener;
    }

    /** No server connection is kept, so there is no heartbeat to stop. */
    public void cancelSDKHeartBeat() {
    }

    public int getVideoLimitTime() {
        return VIDEO_LIMIT_SECONDS;
    }

    public void getConversationListByPage(ResultCallback<List<Conversation>> callback, long timeStamp, int count,
                                          Conversation.ConversationType... types) {
        // The callback runs on the calling thread before this method returns, whereas RongCloud
        // queries its database off the caller's thread and answers later.
        callback.onSuccess(MessageStore.get().conversations(timeStamp, count, types));
    }

    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   ResultCallback<List<Message>> callback) {
        callback.onSuccess(MessageStore.get().history(type, targetId, oldestMessageId, count));
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean removed = MessageStore.get().remove(type, targetId);
        if (callback != null) {
            callback.onSuccess(removed);
        }
    }

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        if (message == null || message.getTargetId() == null || message.getContent() == null) {
            if (callback != null) {
                callback.onError(message, ErrorCode.PARAMETER_ERROR);
            }
            return;
        }
        if (!MessageStore.get().send(message)) {
            if (callback != null) {
                callback.onError(message, ErrorCode.NOT_CONNECTED);
            }
            return;
        }
        if (callback != null) {
            callback.onAttached(message);
            callback.onSuccess(message);
        }
    }

    /** Typing status goes to the other side only; nothing is stored for it on this device. */
    public void sendTypingStatus(Conversation.ConversationType type, String targetId, String typingContentType) {
    }
}
