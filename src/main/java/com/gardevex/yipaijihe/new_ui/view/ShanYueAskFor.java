/*
 * A RongCloud message provider for ShanYueMessage. The annotation registers it for that content
 * type, with hiding enabled, no portrait and the item centred. newView inflates the item layout
 * and attaches a holder that references its title text view. The conversation summary is the same
 * fixed text for every message.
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

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = ShanYueMessage.class, hide = true, showSummaryWithName = false, showPortrait = false, centerInHorizontal = true)
public class ShanYueAskFor extends IContainerItemProvider.MessageProvider<ShanYueMessage> {

    private Context context;


    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // Keeps the context from the most recent newView call; each call overwrites it.
        this.context = context;
        // attachToRoot is false because the message list adds the returned view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.n_item_wx, viewGroup, false);
        PhoneHolder holder = new PhoneHolder();
        holder.wxTitle = view.findViewById(R.id.wxTitle);

        // The holder is stored as the view's tag so the title view can be fetched without another
        // lookup.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int i, ShanYueMessage phoneMessage, UIMessage uiMessage) {

    }

    @Override
    public Spannable getContentSummary(ShanYueMessage wxMessage) {
        // The message is ignored, so every ShanYueMessage shows the same summary.
        return new SpannableString("闪约");
    }

    @Override
    public void onItemClick(View view, int i, ShanYueMessage wxMessage, UIMessage uiMessage) {

    }

    class PhoneHolder {
        TextView wxTitle;
    }
}
