// Stand-in for RongCloud IMKit (not served): chat screens over the messages kept on this device.
package io.rong.imkit.model;

import io.rong.imlib.model.Message;

/** A message as the older conversation screen shows it. */
public class UIMessage {
    private final Message message;

    public UIMessage(Message message) {
        this.message = message;
    }

    public String getSenderUserId() {
        return message.getSenderUserId();
    }
}
