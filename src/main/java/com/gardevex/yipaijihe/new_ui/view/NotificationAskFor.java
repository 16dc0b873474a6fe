/*
 * Registers non-destruct XtChatMessage items with the RongCloud IM message list. Each item is
 * drawn as a centred n_item_wx row with no portrait, and its wxTitle view is found once per
 * holder. Binding leaves the row as inflated, clicks fall through by returning false, and the
 * conversation summary is a fixed text.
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

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class NotificationAskFor extends BaseMessageItemProvider<XtChatMessage>{
    private Context context;
    /**
     * PhoneHolder keeps the wxTitle view found at creation next to the base ViewHolder.
     */
    class PhoneHolder extends ViewHolder {
        TextView wxTitle;
        public PhoneHolder(Context context, View itemView)
        {
            super(context, itemView);
        }
    }
    public NotificationAskFor() {
        mConfig.centerInHorizontal = true;
        mConfig.showPortrait = false;
        // showSummaryWithName is true, so the summary appears with a name; OfficialAskFor sets it
        // false.
        mConfig.showSummaryWithName = true;
        mConfig.showProgress = false;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.n_item_wx, viewGroup, false);
        NotificationAskFor.PhoneHolder phoneHolder = new NotificationAskFor.PhoneHolder(viewGroup.getContext(), view);
        context=viewGroup.getContext();
        phoneHolder.wxTitle = view.findViewById(R.id.wxTitle);
        // The holder is stored as the view's tag and read straight back, so the returned holder is
        // the object just built.
        view.setTag(phoneHolder);
        // 获取view的标签
        NotificationAskFor.PhoneHolder holder = (NotificationAskFor.PhoneHolder) view.getTag();
        return holder;
    }


    @Override
    protected void bindMessageContentViewHolder(ViewHolder viewHolder, ViewHolder parentHolder, XtChatMessage content, UiMessage message, int i, List<UiMessage> list, IViewProviderListener<UiMessage> IViewProviderListener) {

    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Only non-destruct XtChatMessage content is claimed.
        return messageContent instanceof XtChatMessage && !messageContent.isDestruct();
    }

    @Override
    public Spannable getSummarySpannable(Context context, XtChatMessage pingMessage) {
        // return a SpannableString to display at list page and UnreadMessage page.
        return new SpannableString("友空");
    }

    @Override
    protected boolean onItemClick(ViewHolder viewHolder, XtChatMessage content, UiMessage message, int i, List<UiMessage> list, IViewProviderListener<UiMessage> IViewProviderListener) {
        return false;
    }
}
