/*
 * Renders XtChatMessage items in a Rong IM conversation list, centered and without a portrait. It
 * inflates the n_item_wx layout into a PhoneHolder that keeps a reference to the layout's wxTitle
 * view. The conversation summary is the message text with its emoji passed through
 * AndroidEmoji.ensure.
 */
package com.gardevex.yipaijihe.new_ui.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardevex.yipaijihe.R;

import io.rong.imkit.conversation.extension.component.emoticon.AndroidEmoji;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class XtChatAskFor extends BaseMessageItemProvider<XtChatMessage> {

    private Context context;

    /**
     * Only the centering, portrait, name-in-summary and progress flags are set here. The rest keep
     * the base provider's values.
     */
    public XtChatAskFor() {
        mConfig.centerInHorizontal = true;
        mConfig.showPortrait = false;
        mConfig.showSummaryWithName = true;

        mConfig.showProgress = false;

    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.n_item_wx, viewGroup, false);
        PhoneHolder holder = new PhoneHolder(context,view);
        holder.wxTitle = view.findViewById(R.id.wxTitle);
        // The holder is stored as the view's tag and read back from it, so the tag and the
        // returned holder are the same object.
        view.setTag(holder);
        return (PhoneHolder) view.getTag();
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Messages flagged as destruct are not claimed by this provider.
        return (messageContent instanceof XtChatMessage && !messageContent.isDestruct());
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder viewHolder, ViewHolder viewHolder1, XtChatMessage xtChatMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {

    }

    @Override
    public Spannable getSummarySpannable(Context context, XtChatMessage content) {
        // AndroidEmoji.ensure processes the emoji in the message text before it becomes the
        // summary.
        return new SpannableString(AndroidEmoji.ensure(content.getContent()));
    }

    /**
     * 消息点击回调方法
     *
     * @param holder
     * @param message
     * @param uiMessage
     */
    @Override
    protected boolean onItemClick(
            final ViewHolder holder,
            final XtChatMessage message,
            final UiMessage uiMessage,
            final int position,
            final List<UiMessage> list,
            final IViewProviderListener<UiMessage> listener) {
        return false;
    }

    /**
     * As a non-static inner class, each holder keeps a reference to its provider.
     * onCreateMessageContentViewHolder fills in wxTitle after construction, not this constructor.
     */
    class PhoneHolder extends ViewHolder {

        TextView wxTitle;

        public PhoneHolder(Context context, View inflate) {
            super(context,inflate);
        }

    }

}
