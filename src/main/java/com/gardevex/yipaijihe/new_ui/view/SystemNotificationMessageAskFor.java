/*
 * Renders MxSystemNotificationMessage items in a Rong IM conversation list as a text row with a
 * portrait and no bubble. The message content is a JSON string, which both bind and summary parse
 * with Gson into a SystemDataMessageBean. Bind shows the bean's content as HTML. When the bean
 * carries a userId, tapping the text opens the OtherHome screen for that user. The list summary
 * shows the bean's title.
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

import com.google.gson.Gson;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.new_ui.OtherHome;
import com.gardevex.yipaijihe.new_ui.bean.SystemDataMessageBean;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class SystemNotificationMessageAskFor extends BaseMessageItemProvider<MxSystemNotificationMessage> {

    private Context context;

    /**
     * These flags make the base provider show the portrait and hide the bubble, the name in the
     * summary, the warning, the progress and the read state.
     */
    public SystemNotificationMessageAskFor() {
        mConfig.centerInHorizontal = false;
        mConfig.showPortrait = true;
        mConfig.showSummaryWithName = false;
        mConfig.showWarning = false;
        mConfig.showProgress = false;
        mConfig.showReadState = false;
        mConfig.showContentBubble = false;

    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup group, int viewType) {
        // The context is taken again from the parent group each time a holder is made.
        context = group.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.n_item_im_message_system_text, group, false);
        ViewHolder holder = new ViewHolder(context, view);
        return holder;
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder viewHolder, ViewHolder holder, MxSystemNotificationMessage mxSystemNotificationMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        TextView textView = viewHolder.getView(R.id.im_all_text);
        // The message's content field holds the JSON that is parsed here into the bean.
        SystemDataMessageBean systemDataMessageBean = new Gson().fromJson(mxSystemNotificationMessage.getContent(),SystemDataMessageBean.class);
        if (systemDataMessageBean.getContent()!=null){
            // Html.fromHtml turns markup in the content into styled text. A null content clears
            // the row instead.
            textView.setText(Html.fromHtml(systemDataMessageBean.getContent()));
        } else {
            textView.setText("");
        }
        if (systemDataMessageBean.getUserId()!=null&&viewHolder.getContext()!=null){
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent home = new Intent(viewHolder.getContext(), OtherHome.class);
                    home.putExtra("userId",systemDataMessageBean.getUserId());
                    viewHolder.getContext().startActivity(home);
                }
            });
        } else {
            // Holders are reused across messages, so clearing the listener stops an earlier
            // message's user link from firing on this row.
            textView.setOnClickListener(null);
        }
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Messages flagged as destruct are not claimed by this provider.
        return messageContent instanceof MxSystemNotificationMessage &&!messageContent.isDestruct();
    }

    @Override
    public Spannable getSummarySpannable(Context context, MxSystemNotificationMessage mxSystemNotificationMessage) {
        SystemDataMessageBean systemDataMessageBean = new Gson().fromJson(mxSystemNotificationMessage.getContent(),SystemDataMessageBean.class);
        // The summary is built from the title, not from the content shown in the row.
        return  new SpannableString(systemDataMessageBean.getTitle());
    }

    @Override
    protected boolean onItemClick(ViewHolder viewHolder, MxSystemNotificationMessage mxSystemNotificationMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {

        return false;
    }

}
