// Stand-in for RongCloud IMLib (not served): keeps conversations and messages on this device.
package io.rong.imlib.listener;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.ReceivedProfile;

public abstract class OnReceiveMessageWrapperListener {
    public abstract void onReceivedMessage(Message message, ReceivedProfile profile);
}
