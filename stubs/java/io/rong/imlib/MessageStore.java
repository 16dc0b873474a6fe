// Stand-in for RongCloud IMLib (not served): keeps conversations and messages on this device.
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** The conversations and messages of this process, and who is signed in. */
public final class MessageStore {
    /** Decides whether a received message is dropped before it is stored. */
    public interface ReceiveInterceptor {
        boolean intercept(Message message);
    }

    /** Told about every received message that was kept. */
    public interface ReceiveObserver {
        void onReceived(Message message);
    }

    private static final MessageStore INSTANCE = new MessageStore();

    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Map<String, List<Message>> messages = new HashMap<>();
    private final Map<String, Class<? extends MessageContent>> types = new HashMap<>();
    private final List<Runnable> changeListeners = new CopyOnWriteArrayList<>();
    private final List<ReceiveObserver> receiveObservers = new CopyOnWriteArrayList<>();
    private ReceiveInterceptor receiveInterceptor;
    private int nextMessageId = 1;
    private String token;
    private String currentUserId;
    private UserInfo currentUserInfo;
    private boolean attachUserInfo;
    private String openConversation;

    private MessageStore() {
        registerType(io.rong.message.TextMessage.class);
        registerType(io.rong.message.ImageMessage.class);
        registerType(io.rong.message.SightMessage.class);
    }

    public static MessageStore get() {
        return INSTANCE;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + "/" + targetId;
    }

    private static long timeOf(Conversation c) {
        return Math.max(c.getSentTime(), c.getReceivedTime());
    }

    /** Signs in with a token; a new token stands for the user until user info names one. */
    public synchronized String signIn(String token) {
        if (!token.equals(this.token)) {
            this.token = token;
            currentUserId = token;
            currentUserInfo = null;
        }
        return currentUserId;
    }

    public synchronized void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
        if (userInfo != null && userInfo.getUserId() != null) {
            currentUserId = userInfo.getUserId();
        }
    }

    public synchronized void setAttachUserInfo(boolean attach) {
        attachUserInfo = attach;
    }

    public synchronized void registerType(Class<? extends MessageContent> type) {
        String name = Message.objectNameOf(type);
        if (name != null) {
            types.put(name, type);
        }
    }

    public void setReceiveInterceptor(ReceiveInterceptor interceptor) {
        receiveInterceptor = interceptor;
    }

    public void addReceiveObserver(ReceiveObserver observer) {
        receiveObservers.add(observer);
    }

    public void addChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    public void removeChangeListener(Runnable listener) {
        changeListeners.remove(listener);
    }

    private void changed() {
        for (Runnable listener : changeListeners) {
            listener.run();
        }
    }

    /** The conversation now on screen: its received messages are read at once. */
    public synchronized void setOpenConversation(Conversation.ConversationType type, String targetId) {
        openConversation = type == null ? null : key(type, targetId);
    }

    public synchronized boolean isOpen(Conversation.ConversationType type, String targetId) {
        return key(type, targetId).equals(openConversation);
    }

    private static int flagOf(MessageContent content) {
        MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        return tag == null ? 0 : tag.flag();
    }

    private void keep(Message message, boolean counted) {
        String k = key(message.getConversationType(), message.getTargetId());
        Conversation c = conversations.get(k);
        if (c == null) {
            c = new Conversation(message.getConversationType(), message.getTargetId());
            conversations.put(k, c);
        }
        List<Message> list = messages.get(k);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(k, list);
        }
        list.add(message);
        c.setLatest(message);
        if (counted && !k.equals(openConversation)) {
            c.setUnreadMessageCount(c.getUnreadMessageCount() + 1);
        }
    }

    /** Stores a message this user sends; false when no user is signed in. */
    public boolean send(Message message) {
        synchronized (this) {
            if (currentUserId == null) {
                return false;
            }
            long now = System.currentTimeMillis();
            message.setMessageId(nextMessageId++);
            message.setMessageDirection(Message.MessageDirection.SEND);
            message.setSenderUserId(currentUserId);
            message.setSentTime(now);
            if (attachUserInfo && currentUserInfo != null && message.getContent() != null) {
                message.getContent().setUserInfo(currentUserInfo);
            }
            if ((flagOf(message.getContent()) & MessageTag.ISPERSISTED) != 0) {
                keep(message, false);
            }
        }
        changed();
        return true;
    }

    /**
     * A message that reaches this device from another user, in its wire form: the tag name and
     * the encoded content, decoded by the type registered under that name. Returns the kept
     * message, or null when the type is unknown or the message was intercepted.
     */
    public Message receive(Conversation.ConversationType type, String targetId, String senderUserId,
                           String objectName, byte[] content) {
        Class<? extends MessageContent> contentType;
        synchronized (this) {
            contentType = types.get(objectName);
        }
        if (contentType == null) {
            return null;
        }
        MessageContent decoded;
        try {
            decoded = contentType.getConstructor(byte[].class).newInstance((Object) content);
        } catch (ReflectiveOperationException e) {
            return null;
        }
        Message message = Message.obtain(targetId, type, decoded);
        // One this user sent through the server reaches this device too, as the user's own.
        boolean own;
        synchronized (this) {
            own = senderUserId != null && senderUserId.equals(currentUserId);
        }
        message.setMessageDirection(own ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE);
        message.setSenderUserId(senderUserId);
        long now = System.currentTimeMillis();
        message.setSentTime(now);
        message.setReceivedTime(now);
        ReceiveInterceptor interceptor = receiveInterceptor;
        if (interceptor != null && interceptor.intercept(message)) {
            return null;
        }
        synchronized (this) {
            message.setMessageId(nextMessageId++);
            int flag = flagOf(decoded);
            if ((flag & MessageTag.ISPERSISTED) != 0) {
                keep(message, !own && (flag & MessageTag.ISCOUNTED) != 0);
            }
        }
        RongIMClient.dispatch(message);
        for (ReceiveObserver observer : receiveObservers) {
            observer.onReceived(message);
        }
        changed();
        return message;
    }

    /** Conversations of the given types, latest first, older than timestamp when it is above 0. */
    public synchronized List<Conversation> conversations(long timestamp, int count, Conversation.ConversationType... types) {
        List<Conversation> result = new ArrayList<>();
        for (Conversation c : conversations.values()) {
            boolean wanted = types == null || types.length == 0;
            for (int i = 0; types != null && i < types.length; i++) {
                wanted |= types[i] == c.getConversationType();
            }
            if (wanted && (timestamp <= 0 || timeOf(c) < timestamp)) {
                result.add(c.copy());
            }
        }
        Collections.sort(result, (a, b) -> Long.compare(timeOf(b), timeOf(a)));
        return count > 0 && result.size() > count ? new ArrayList<>(result.subList(0, count)) : result;
    }

    public synchronized Conversation conversation(Conversation.ConversationType type, String targetId) {
        Conversation c = conversations.get(key(type, targetId));
        return c == null ? null : c.copy();
    }

    /** Messages older than oldestMessageId (all when it is 0 or less), newest first. */
    public synchronized List<Message> history(Conversation.ConversationType type, String targetId, int oldestMessageId, int count) {
        List<Message> result = new ArrayList<>();
        List<Message> list = messages.get(key(type, targetId));
        for (int i = list == null ? -1 : list.size() - 1; i >= 0 && (count <= 0 || result.size() < count); i--) {
            Message m = list.get(i);
            if (oldestMessageId <= 0 || m.getMessageId() < oldestMessageId) {
                result.add(m);
            }
        }
        return result;
    }

    public synchronized int unreadCount(Conversation.ConversationType... types) {
        int total = 0;
        for (Conversation c : conversations(0, 0, types)) {
            total += c.getUnreadMessageCount();
        }
        return total;
    }

    public void clearUnread(Conversation.ConversationType type, String targetId) {
        synchronized (this) {
            Conversation c = conversations.get(key(type, targetId));
            if (c == null || c.getUnreadMessageCount() == 0) {
                return;
            }
            c.setUnreadMessageCount(0);
        }
        changed();
    }

    public boolean remove(Conversation.ConversationType type, String targetId) {
        boolean removed;
        synchronized (this) {
            removed = conversations.remove(key(type, targetId)) != null;
            messages.remove(key(type, targetId));
        }
        if (removed) {
            changed();
        }
        return removed;
    }
}
