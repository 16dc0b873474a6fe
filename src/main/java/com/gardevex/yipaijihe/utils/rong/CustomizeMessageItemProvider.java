/*
 * Renders a custom chat message type in the Rong IM conversation list as a centred item that has
 * no data binding, and opens the diamonds screen when it is tapped. newView keeps the context it
 * is given, and onItemClick later uses that same context.
 */
package com.gardevex.yipaijihe.utils.rong;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.activity.DiamondsActivity;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * The tag ties this provider to CustomizeMessage. The item is centred, has no avatar and its
 * summary has no sender-name prefix.
 */
@ProviderTag(messageContent = CustomizeMessage.class, showPortrait = false, showSummaryWithName = false, centerInHorizontal = true)
public class CustomizeMessageItemProvider extends IContainerItemProvider.MessageProvider<CustomizeMessage> {
    /**
     * Set only in newView, so onItemClick depends on newView having run at least once before an
     * item can be clicked.
     */
    private Context context;

    class ViewHolder {
        LinearLayout root;
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        this.context = context;
        // The parent is null, so the inflated root view is not attached to any container and takes
        // no layout params from one.
        View view = LayoutInflater.from(context).inflate(R.layout.item_customize_message, null);
        ViewHolder holder = new ViewHolder();
        holder.root = view.findViewById(R.id.root);
        // The holder is stored on the view so that bindView can read it back with getTag when the
        // row is recycled.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int i, CustomizeMessage s, UIMessage uiMessage) {
        ViewHolder holder = (ViewHolder) view.getTag();
    }

    @Override
    public Spannable getContentSummary(CustomizeMessage customizeMessage) {
        // The conversation-list summary for this message is the fixed text meaning "insufficient
        // balance", whatever the message holds.
        return new SpannableString("余额不足");
    }

    @Override
    public void onItemClick(View view, int i, CustomizeMessage customizeMessage, UIMessage uiMessage) {
        //跳转到钻石界面
        Intent intent = new Intent(context, DiamondsActivity.class);
        // The stored context starts the activity, so it must be the one newView received; a
        // non-Activity context would need a new-task flag to start it.
        context.startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int i, CustomizeMessage customizeMessage, UIMessage uiMessage) {

    }
}
