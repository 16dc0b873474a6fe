/*
 * Shows one kind of custom chat message in the RongCloud kit's message list as a centered line of
 * text about filling in a WeChat ID, with no portrait or progress. The kit asks isMessageViewType
 * whether a message belongs here, then creates the holder, which also stores the parent's context,
 * and later binds it. Binding casts that stored context to BaseActivity to compare the current
 * user with the sender, so a holder must be created before any bind.
 */
package com.gardevex.yipaijihe.new_ui.view;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.new_ui.AddWxActivity;
import com.gardevex.yipaijihe.utils.BaseActivity;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class RongAskFor extends BaseMessageItemProvider<XtChatMessage> {
    /**
     * Set on each holder creation and used by binding and the click handler, so it holds the most
     * recent parent's context.
     */
    private Context context;

    public RongAskFor() {
        mConfig.centerInHorizontal = true;
        mConfig.showPortrait = false;
        mConfig.showSummaryWithName = false;
        mConfig.showProgress = false;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        if (messageContent instanceof XtChatMessage) {
            // Messages flagged as destruct are declined here even when they are XtChatMessage.
            return !messageContent.isDestruct();
        }
        return false;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.n_item_wx, parent, false);
        PhoneHolder holder = new PhoneHolder(context, view);
        holder.wxTitle = view.findViewById(R.id.wxTitle);
        view.setTag(holder);
        // Reads back the tag just set, so this is the same holder built above.
        return (PhoneHolder) view.getTag();
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, XtChatMessage message, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        PhoneHolder pholder = (PhoneHolder) holder;
        String senderUserId = uiMessage.getSenderUserId();
        // The sender sees a passive notice; the receiver gets a link to fill in their WeChat
        if (((BaseActivity) context).getUserId_2().equals(senderUserId)) {
            pholder.wxTitle.setText("您已提醒对方填写微信");
            // A no-op listener replaces any earlier one, because a recycled view bound before as
            // the receiver would otherwise still open AddWxActivity.
            pholder.wxTitle.setOnClickListener(v -> {
            });
        } else {
            // Html.fromHtml colors only the last phrase, but the whole TextView takes the click.
            pholder.wxTitle.setText(Html.fromHtml("对方请求查看微信，您尚未填写，<font color=\"#36B3ED\">去填写</font>"));
            pholder.wxTitle.setOnClickListener(v -> {
                Intent intent = new Intent(context, AddWxActivity.class);
                context.startActivity(intent);
            });
        }
    }

    @Override
    public Spannable getSummarySpannable(Context context, XtChatMessage rxChatMessage) {
        return new SpannableString("微信填写提醒");
    }

    class PhoneHolder extends ViewHolder {
        TextView wxTitle;

        public PhoneHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, XtChatMessage content, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Item clicks are not handled here; the text view's own listener set during binding does
        // the work.
        return false;
    }
}
