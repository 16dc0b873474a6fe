// Stand-in for RongCloud IMKit (not served): chat screens over the messages kept on this device.
package io.rong.imkit.conversation.messgelist.provider;

/** How the conversation screen frames a message item. */
public class MessageItemProviderConfig {
    public boolean centerInHorizontal = false;
    public boolean showPortrait = true;
    public boolean showSummaryWithName = true;
    public boolean showProgress = true;
    public boolean showWarning = true;
    public boolean showReadState = false;
    public boolean showContentBubble = true;
}
