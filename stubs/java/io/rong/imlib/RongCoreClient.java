// Stand-in for RongCloud IMLib (not served): keeps conversations and messages on this device.
package io.rong.imlib;

import io.rong.imlib.listener.OnReceiveMessageWrapperListener;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.ReceivedProfile;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongCoreClient {
    private static final List<OnReceiveMessageWrapperListener> LISTENERS = new CopyOnWriteArrayList<>();

    public static void addOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void removeOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        LISTENERS.remove(listener);
    }

    static void dispatch(Message message, ReceivedProfile profile) {
        for (OnReceiveMessageWrapperListener listener : LISTENERS) {
            listener.onReceivedMessage(message, profile);
        }
    }
}
