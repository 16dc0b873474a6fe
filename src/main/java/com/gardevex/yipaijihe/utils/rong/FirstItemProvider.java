/*
 * Displays the FirstMessage type in Rong IM conversations as a centred system-notice row that has
 * a text view but no per-message binding. Clicks and long clicks do nothing, and the list summary
 * is fixed.
 */
package com.gardevex.yipaijihe.utils.rong;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardevex.yipaijihe.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * Registers this provider for FirstMessage. The row is centred, shown without an avatar, and its
 * summary has no sender name in front.
 */
@ProviderTag(messageContent = FirstMessage.class, showPortrait = false, showSummaryWithName = false, centerInHorizontal = true)
public class FirstItemProvider extends IContainerItemProvider.MessageProvider<FirstMessage> {

    /**
     * Captured in newView, but no other method here reads it.
     */
    private Context context;

    class ViewHolder {
        LinearLayout root;
        TextView notiText;
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        this.context = context;
        // A null parent means the layout is inflated without a container, so the root's layout
        // params are not resolved against one.
        View view = LayoutInflater.from(context).inflate(R.layout.item_first_message, null);
        ViewHolder holder = new ViewHolder();
        holder.root = view.findViewById(R.id.root);
        holder.notiText = view.findViewById(R.id.noti_text);
        // The holder, with its notice text view, is kept on the row so that bindView can get it
        // back without calling findViewById again.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int i, FirstMessage s, UIMessage uiMessage) {
        ViewHolder holder = (ViewHolder) view.getTag();

    }

    @Override
    public Spannable getContentSummary(FirstMessage firstMessage) {
        // Every FirstMessage appears in the conversation list with this one summary, which means
        // "system message".
        return new SpannableString("系统消息");
    }

    @Override
    public void onItemClick(View view, int i, FirstMessage firstMessage, UIMessage uiMessage) {

    }

    @Override
    public void onItemLongClick(View view, int i, FirstMessage firstMessage, UIMessage uiMessage) {

    }
}
