/*
 * Shows a gift message in a Rong IM chat as a centred row with the gift's image, its name and its
 * direction. newView inflates the row and caches its views in a holder. bindView loads the image
 * with Glide and compares the sender id with the current user's id to choose the wording. The
 * context saved in newView is what bindView needs for both Glide and the user id.
 */
package com.gardevex.yipaijihe.utils.rong;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.utils.BaseActivity;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = GiftMessage.class, showPortrait = false, showSummaryWithName = false, centerInHorizontal = true)
public class GiftMessageProvider extends IContainerItemProvider.MessageProvider<GiftMessage> {

    /**
     * Assigned in newView and read in bindView, so newView must run before any row is bound.
     */
    private Context context;

    class PhoneHolder {
        ImageView giftImage;
        TextView giftName;
        TextView giftType;
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        this.context = context;
        // Passing the parent with attachToRoot false lets the row's root layout params resolve
        // against the list container without adding the row to it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_gift_message, viewGroup, false);
        PhoneHolder messageHolder = new PhoneHolder();
        messageHolder.giftImage = view.findViewById(R.id.giftImage);
        messageHolder.giftName = view.findViewById(R.id.giftName);
        messageHolder.giftType = view.findViewById(R.id.giftType);
        view.setTag(messageHolder);
        return view;
    }

    @Override
    public void bindView(View view, int i, GiftMessage messageContent, UIMessage uiMessage) {
        PhoneHolder holder = (PhoneHolder) view.getTag();
        // Glide is tied to the stored context and loads the image from the message's URL into the
        // cached ImageView.
        Glide.with(context).load(messageContent.getUrl()).into(holder.giftImage);
        holder.giftName.setText(messageContent.getName());
        String sendUser= uiMessage.getSenderUserId();
        // The stored context must be a BaseActivity, or this cast throws ClassCastException. If
        // the current user's id equals the sender id, the row reads "you sent it to the other
        // party"; otherwise it reads "the other party sent it to you".
        if (((BaseActivity)context).getUserId_2().equals(sendUser)){
            holder.giftType.setText("你送给对方");
        }else{
            holder.giftType.setText("对方送给你");
        }
    }

    @Override
    public Spannable getContentSummary(GiftMessage giftMessage) {
        // The conversation-list summary is always the word for "gift", whatever the gift's name or
        // URL.
        return new SpannableString("礼物");
    }

    @Override
    public void onItemClick(View view, int i, GiftMessage messageContent, UIMessage uiMessage) {

    }
}
