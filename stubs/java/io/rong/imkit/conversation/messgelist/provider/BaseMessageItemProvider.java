// Stand-in for RongCloud IMKit (not served): chat screens over the messages kept on this device.
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.ViewGroup;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;

import java.util.List;

/** Draws one message type in a conversation and sums it up in the conversation list. */
public abstract class BaseMessageItemProvider<T extends MessageContent> {
    protected MessageItemProviderConfig mConfig = new MessageItemProviderConfig();

    protected abstract ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, T t, UiMessage uiMessage,
                                                         int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener);

    protected abstract boolean isMessageViewType(MessageContent messageContent);

    protected boolean onItemClick(ViewHolder holder, T t, UiMessage uiMessage, int position, List<UiMessage> list,
                                  IViewProviderListener<UiMessage> listener) {
        return false;
    }

    public abstract Spannable getSummarySpannable(Context context, T t);

    public MessageItemProviderConfig getConfig() {
        return mConfig;
    }

    public boolean handles(MessageContent content) {
        return content != null && isMessageViewType(content);
    }

    public ViewHolder createContentHolder(ViewGroup parent, int viewType) {
        return onCreateMessageContentViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    public void bind(ViewHolder holder, ViewHolder parentHolder, UiMessage uiMessage, int position, List<UiMessage> list,
                     IViewProviderListener<UiMessage> listener) {
        bindMessageContentViewHolder(holder, parentHolder, (T) uiMessage.getContent(), uiMessage, position, list, listener);
    }

    @SuppressWarnings("unchecked")
    public boolean click(ViewHolder holder, UiMessage uiMessage, int position, List<UiMessage> list,
                         IViewProviderListener<UiMessage> listener) {
        return onItemClick(holder, (T) uiMessage.getContent(), uiMessage, position, list, listener);
    }

    /** The registered template that draws this content, or null. */
    public static BaseMessageItemProvider<?> providerOf(MessageContent content) {
        for (BaseMessageItemProvider<?> provider : RongIM.getMessageTemplates()) {
            if (provider.handles(content)) {
                return provider;
            }
        }
        return null;
    }

    /** A one-line summary of a content: its template's, a text's own words, or the media kind. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static CharSequence summaryOf(Context context, MessageContent content) {
        BaseMessageItemProvider provider = providerOf(content);
        if (provider != null) {
            return provider.getSummarySpannable(context, content);
        }
        if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        }
        if (content instanceof ImageMessage) {
            return "[图片]";
        }
        if (content instanceof SightMessage) {
            return "[视频]";
        }
        return "";
    }
}
