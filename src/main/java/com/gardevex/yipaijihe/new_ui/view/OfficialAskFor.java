/*
 * Displays non-destruct XtChatMessage items in the RongCloud IM message list as centred n_item_wx
 * rows without a portrait. Each row's wxTitle view is found when its holder is created. No data is
 * bound, clicks are declined, and the conversation summary carries no text and is not shown with a
 * name.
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

public class OfficialAskFor extends BaseMessageItemProvider<XtChatMessage> {
    private Context context;
    /**
     * PhoneHolder pairs the base ViewHolder with the wxTitle view found during creation.
     */
    class PhoneHolder extends ViewHolder {
        TextView wxTitle;
        public PhoneHolder(Context context, View itemView)
        {
            super(context, itemView);
        }
    }
    public OfficialAskFor() {
        mConfig.centerInHorizontal = true;
        mConfig.showPortrait = false;
        // showSummaryWithName is false here, unlike in NotificationAskFor.
        mConfig.showSummaryWithName = false;
        mConfig.showProgress = false;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.n_item_wx, viewGroup, false);
        OfficialAskFor.PhoneHolder phoneHolder = new OfficialAskFor.PhoneHolder(viewGroup.getContext(), view);
        context=viewGroup.getContext();
        phoneHolder.wxTitle = view.findViewById(R.id.wxTitle);
        // The holder is set as the view's tag and then read back, so the same object is returned.
        view.setTag(phoneHolder);
        // 获取view的标签
        OfficialAskFor.PhoneHolder holder = (OfficialAskFor.PhoneHolder) view.getTag();
        return holder;
    }


    @Override
    protected void bindMessageContentViewHolder(ViewHolder viewHolder, ViewHolder parentHolder, XtChatMessage content, UiMessage message, int i, List<UiMessage> list, IViewProviderListener<UiMessage> IViewProviderListener) {

    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // The test matches NotificationAskFor's, for the same message type.
        return messageContent instanceof XtChatMessage && !messageContent.isDestruct();
    }

    @Override
    public Spannable getSummarySpannable(Context context, XtChatMessage pingMessage) {
        // return a SpannableString to display at list page and UnreadMessage page.
        return new SpannableString("");
    }

    @Override
    protected boolean onItemClick(ViewHolder viewHolder, XtChatMessage content, UiMessage message, int i, List<UiMessage> list, IViewProviderListener<UiMessage> IViewProviderListener) {
        // Returning false hands the click back to the list's default handling.
        return false;
    }
}
