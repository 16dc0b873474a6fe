/*
 * Renders gift messages in a RongCloud IM conversation list. The message content is a JSON string
 * that Gson parses into ImChatGiftBean. Glide loads the bean's picture URL into two icons, and its
 * price fills a text view. The user id stored under "nUserId" in the app's SharedPreferences is
 * compared with the gift's sender id, both in the bubble and in the conversation summary, to
 * decide whether the current user sent the gift. The content is parsed again on every bind and
 * every summary call, and nothing is cached between them.
 */
package com.gardevex.yipaijihe.new_ui.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.bean.ImChatGiftBean;
import com.gardevex.yipaijihe.utils.MainApplication;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class GiftChatMessageAskFor extends BaseMessageItemProvider<GiftChatMessage> {
    private Context context;
    /**
     * Portrait and warning are shown, while the bubble, progress, read state and horizontal
     * centring are turned off, so the inflated layout supplies the whole visible item.
     */
    public GiftChatMessageAskFor(){
        mConfig.centerInHorizontal = false;
        mConfig.showPortrait = true;
        mConfig.showSummaryWithName = false;
        mConfig.showWarning = true;
        mConfig.showProgress = false;
        mConfig.showReadState = false;
        mConfig.showContentBubble = false;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.n_item_im_message_chatgift,viewGroup,false);
        context=viewGroup.getContext();
        ViewHolder viewHolder = new ViewHolder(context,view);
        return viewHolder;

    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, GiftChatMessage giftChatMessage, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // The content must be JSON that fits ImChatGiftBean; every view update below reads from
        // this freshly parsed bean.
        ImChatGiftBean imChatGiftBean = new Gson().fromJson(giftChatMessage.getContent(),ImChatGiftBean.class);
        TextView amount =holder.getView(R.id.chat_gift_amount);
        ImageView icon=holder.getView(R.id.chat_gift_icon);
        ImageView iconMySelf = holder.getView(R.id.chat_gift_icon_mySelf);
        // Both icons get the same picture, and only the visibility set below decides which side
        // appears, so the hidden icon never keeps an image from an earlier message.
        Glide.with(holder.itemView.getContext()).load(imChatGiftBean.getPicUrl()).into(icon);
        Glide.with(holder.itemView.getContext()).load(imChatGiftBean.getPicUrl()).into(iconMySelf);
        SharedPreferences sharedPreferences = MainApplication.getInstance().getAppSharedPreferences();
        // If preferences are unavailable, neither icon's visibility is changed, and both keep the
        // state left by the layout or by the previous bind of this recycled holder.
        if (sharedPreferences !=null){
            try {
                // With no stored id, the fallback "nNull" is compared like any other id, so a gift
                // then counts as received unless its sender id is that same text.
                String userId = sharedPreferences.getString("nUserId", "nNull");
                // A null sender id shows the received-side icon, matching the summary label.
                if (null != imChatGiftBean.getSendUserId()){
                    // Each branch makes exactly one icon visible and hides the other, which
                    // matters because holders are reused across different messages.
                    if (imChatGiftBean.getSendUserId().equals(userId)){
                        iconMySelf.setVisibility(View.VISIBLE);
                        icon.setVisibility(View.GONE);
                    }else {
                        icon.setVisibility(View.VISIBLE);
                        iconMySelf.setVisibility(View.GONE);
                    }
                }else {
                    icon.setVisibility(View.VISIBLE);
                    iconMySelf.setVisibility(View.GONE);
                }
            }catch (NullPointerException nP){
                nP.printStackTrace();
            }

        }
        // Concatenation turns the price into text, e.g. a price of 99 displays as "99"; passing a
        // raw int to setText would be read as a resource id.
        amount.setText(imChatGiftBean.getGiftPrice()+"");
    }

    @Override
   protected boolean isMessageViewType(MessageContent messageContent) {
        // Only non-destruct GiftChatMessage content is claimed by this provider.
        return messageContent instanceof GiftChatMessage && !messageContent.isDestruct();
    }

    @Override
    public Spannable getSummarySpannable(Context context, GiftChatMessage giftChatMessage) {
        ImChatGiftBean imGiftBean = new Gson().fromJson(giftChatMessage.getContent(),ImChatGiftBean.class);
        SharedPreferences sharedPreferences = MainApplication.getInstance().getAppSharedPreferences();
        // show keeps this initial value when preferences are null, so no sent or received label is
        // chosen.
        String show = "";
        if (sharedPreferences !=null){
            String userId = sharedPreferences.getString("nUserId", "nNull");
            // Sent versus received uses the same equality test between sender id and stored id
            // that the bind method uses for its icons.
            if (null != imGiftBean.getSendUserId() && imGiftBean.getSendUserId().equals(userId)){
                show = "【您送出一份礼物】";
            }else {
                show = "【您收到一份礼物】";
            }
        }

        SpannableString spannableString = new SpannableString(show);
        int startIndex = 0;
        int endIndex = show.length();
        // The span runs from index 0 to the label's length, so the whole summary is drawn in
        // #FF4D69.
        ForegroundColorSpan colorRed =new ForegroundColorSpan(Color.parseColor("#FF4D69"));
        spannableString.setSpan(colorRed,startIndex,endIndex, 0);
        return spannableString;
    }


    @Override
    protected boolean onItemClick(ViewHolder viewHolder, GiftChatMessage giftChatMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        // Returning false leaves the click to the list's default handling.
        return false;
    }
}
