// Stand-in for RongCloud IMKit (not served): chat screens over the messages kept on this device.
package io.rong.imkit.config;

public class ConversationConfig {
    /** Whether the media picker of a conversation offers videos as well as pictures. */
    public boolean rc_media_selector_contain_video = true;
}
