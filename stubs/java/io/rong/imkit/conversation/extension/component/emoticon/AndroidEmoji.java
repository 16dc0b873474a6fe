// Stand-in for RongCloud IMKit (not served): chat screens over the messages kept on this device.
package io.rong.imkit.conversation.extension.component.emoticon;

/** Emoji are drawn by the system font here, so text needs no change. */
public class AndroidEmoji {
    public static CharSequence ensure(String input) {
        return input == null ? "" : input;
    }
}
