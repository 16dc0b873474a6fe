/*
 * Shows AllRemindTextMessage items in the chat list as a centred line of text with no portrait,
 * name, bubble, progress or read state. The message content is a JSON string parsed into
 * AllChaMessageBean on each use. The chat body shows the bean's message, while the conversation
 * summary prefers its title and tints it. Only AllRemindTextMessage instances that are not
 * burn-after-reading are claimed by this provider.
 */
package com.gardevex.yipaijihe.new_ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.bean.AllChaMessageBean;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class AllRemindTextMessageAskFor extends BaseMessageItemProvider<AllRemindTextMessage> {
    private Context context;

    public AllRemindTextMessageAskFor(){
        // These flags are set once per provider instance and apply to every message it renders,
        // which places the content across the full row width.
        mConfig.centerInHorizontal = true;
        mConfig.showPortrait = false;//是否显示头像
        mConfig.showSummaryWithName = false;//是否显示发送者名字
        mConfig.showWarning = false;//不显示警告
        mConfig.showProgress = false;//是否显示进度
        mConfig.showReadState = false;//不显示已读状态
        mConfig.showContentBubble = false;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup viewGroup, int i) {
        // The parent's context is kept so that the layout is inflated with the list's theme.
        context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.n_item_im_message_all_text, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(context,view);
        return  viewHolder;
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder viewHolder, ViewHolder viewHolder1, AllRemindTextMessage allRemindTextMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        TextView tv = viewHolder.getView(R.id.im_all_text);

        // The content is a JSON string parsed as AllChaMessageBean. If its message is null,
        // the TextView is cleared.
        AllChaMessageBean allChaMessageBean = new Gson().fromJson(allRemindTextMessage.getContent(), AllChaMessageBean.class);
        if (allChaMessageBean.getMessage() != null)
            tv.setText(allChaMessageBean.getMessage());
        else
            tv.setText("");
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Burn-after-reading instances return false, so the message list must look to another
        // provider to draw them.
        return messageContent instanceof AllRemindTextMessage && !messageContent.isDestruct();

    }

    @Override
    public Spannable getSummarySpannable(Context context, AllRemindTextMessage allRemindTextMessage) {
        AllChaMessageBean allChaMessageBean = new Gson().fromJson(allRemindTextMessage.getContent(), AllChaMessageBean.class);
        // A non-empty title wins over the message. For example, title "" and message "hi" gives
        // "hi", title "T" gives "T", and a missing title and message gives "".
        String summary = "";
        if (TextUtils.isEmpty(allChaMessageBean.getTitle())) {
            summary = allChaMessageBean.getMessage() != null ? allChaMessageBean.getMessage() : "";
        } else {
            summary = allChaMessageBean.getTitle();
        }
        SpannableString spannable = new SpannableString(summary);
        // The colour span covers the whole summary with flags 0, so on an empty summary it spans
        // 0..0 and adds no colour.
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4D69")), 0, summary.length(), 0);
        return spannable;
    }

    @Override
    protected boolean onItemClick(ViewHolder viewHolder, AllRemindTextMessage allRemindTextMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        // Returning false leaves the click unconsumed, so the message list applies its own
        // handling.
        return false;
    }
}
