/*
 * Renders a ChatUserInfoMessage as a centred profile card in the chat list. Its content is JSON
 * parsed into ImChatUserBean. onCreateMessageContentViewHolder builds a PhoneHolder that caches
 * every view and owns one photo adapter and one post adapter. bindMessageContentViewHolder fills
 * age, city, optional tags, verification badges and two horizontal lists from the bean. When a
 * context and user id are present, it also wires clicks that open the user's home, a post's
 * detail, or the photo viewer. The context saved at holder creation is the one every click
 * listener uses to start activities.
 */
package com.gardevex.yipaijihe.new_ui.view;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.new_ui.DynamicDetailActivity;
import com.gardevex.yipaijihe.new_ui.OtherHome;
import com.gardevex.yipaijihe.new_ui.SeePhotoListActivity;
import com.gardevex.yipaijihe.new_ui.adapter.ImDongtaiListAdapter;
import com.gardevex.yipaijihe.new_ui.adapter.ImPhotoListAdapter;
import com.gardevex.yipaijihe.new_ui.bean.ImChatUserBean;
import com.gardevex.yipaijihe.new_ui.bean.MinePageBean;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ChatUserInfolAskFor extends BaseMessageItemProvider<ChatUserInfoMessage> {
    /**
     * Captured in onCreateMessageContentViewHolder. Bind treats null as a reason to attach no
     * click listeners.
     */
    private Context context;

    public ChatUserInfolAskFor() {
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
        context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.n_item_im_message_userinfo_new, viewGroup, false);
        // Views are looked up once per holder here. Bind casts its holder to PhoneHolder, so this
        // method must keep returning that type.
        PhoneHolder viewHolder = new PhoneHolder(context, view);
        viewHolder.user_info_card_ll = view.findViewById(R.id.user_info_card_ll);
        viewHolder.dongtai_ll = view.findViewById(R.id.dongtai_ll);
        viewHolder.pic_ll = view.findViewById(R.id.pic_ll);
        viewHolder.is_zhenren_img = view.findViewById(R.id.is_auth);
        viewHolder.is_hot_img = view.findViewById(R.id.is_hot);
        viewHolder.adressCity = view.findViewById(R.id.address_city);
        viewHolder.ageTv = view.findViewById(R.id.user_age);
        viewHolder.zhiyeTv = view.findViewById(R.id.like_type);
        viewHolder.shenGaoTv = view.findViewById(R.id.user_shengao);
        viewHolder.tiZhongTv = view.findViewById(R.id.user_tizhong);
        viewHolder.dongtai_list = view.findViewById(R.id.dongtai_list);
        viewHolder.user_photo_list = view.findViewById(R.id.user_photo_list);
        return viewHolder;
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder viewHolder, ViewHolder viewHolder1, ChatUserInfoMessage chatUserInfoMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        ImChatUserBean info = new Gson().fromJson(chatUserInfoMessage.getContent(), ImChatUserBean.class);
        PhoneHolder  holder = (PhoneHolder) viewHolder;
        // The adapters receive fresh data before being attached below. A recycled holder therefore
        // shows only this message's photos and posts.
        holder.imPhotoListAdapter.setDatas(info.getPhotoWall());
        holder.imDongtaiListAdapter.setDatas(info.getDynamicVos());
        // The birthday is a millisecond timestamp string. convert turns it into an age label.
        holder.ageTv.setText(convert(info.getMainPageInfo().getBirthday()));
        holder.adressCity.setText(info.getMainPageInfo().getLiveAddress());

        // Null or empty values hide the view. Because holders are reused, each branch sets
        // visibility explicitly.
        if (TextUtils.isEmpty(info.getMainPageInfo().getLikeType())) {
            holder.zhiyeTv.setVisibility(View.GONE);
        } else {
            holder.zhiyeTv.setVisibility(View.VISIBLE);
            holder.zhiyeTv.setText(info.getMainPageInfo().getLikeType() + "");
        }
        if (TextUtils.isEmpty(info.getMainPageInfo().getHeight())) {
            holder.shenGaoTv.setVisibility(View.GONE);
        } else {
            holder.shenGaoTv.setVisibility(View.VISIBLE);
            holder.shenGaoTv.setText(info.getMainPageInfo().getHeight() + "");

        }
        if (TextUtils.isEmpty(info.getMainPageInfo().getWeight())) {
            holder.tiZhongTv.setVisibility(View.GONE);
        } else {
            holder.tiZhongTv.setVisibility(View.VISIBLE);
            holder.tiZhongTv.setText(info.getMainPageInfo().getWeight() + "");
        }

        // Auth flag "1" or "3" shows the verified badge. The hot badge appears only for verified
        // users whose tangquan flag is "1". Every branch resets both images for recycled holders.
        if (info.getAuthFlag().equals("1") || info.getAuthFlag().equals("3")) {
            holder.is_zhenren_img.setImageResource(R.mipmap.n_zhenren_n);
            if (info.getTangquanFlag().equals("1"))
                holder.is_hot_img.setVisibility(View.VISIBLE);
            else {
                holder.is_hot_img.setVisibility(View.GONE);
            }
        } else {
            holder.is_zhenren_img.setImageResource(R.mipmap.no_renzhen_flag);
            holder.is_hot_img.setVisibility(View.GONE);

        }

        // A new horizontal LinearLayoutManager is set on each bind, and each adapter is
        // re-attached to its list.
        holder.user_photo_list.setLayoutManager(new LinearLayoutManager(viewHolder.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        holder.dongtai_list.setLayoutManager(new LinearLayoutManager(viewHolder.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        holder.user_photo_list.setAdapter(holder.imPhotoListAdapter);
        holder.dongtai_list.setAdapter(holder.imDongtaiListAdapter);

        // Null and empty post lists are treated alike: both the section and the list are hidden.
        if (info.getDynamicVos() != null) {
            if (info.getDynamicVos().size() > 0) {
                holder.dongtai_ll.setVisibility(View.VISIBLE);
                holder.dongtai_list.setVisibility(View.VISIBLE);
            } else {
                holder.dongtai_list.setVisibility(View.GONE);
                holder.dongtai_ll.setVisibility(View.GONE);
            }
        } else {
            holder.dongtai_list.setVisibility(View.GONE);
            holder.dongtai_ll.setVisibility(View.GONE);
        }
        // The photo section depends on photoCount, not on the size of the photo wall list.
        if (info.getPhotoCount() > 0) {
            holder.pic_ll.setVisibility(View.VISIBLE);
        } else {
            holder.pic_ll.setVisibility(View.GONE);
        }

        // Without a context or user id, all three listeners are cleared, so a recycled card does
        // not keep a previous message's targets.
        if (context != null&&!TextUtils.isEmpty(info.getUserId())) {
            holder.user_info_card_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, OtherHome.class);
                    intent.putExtra("userId", info.getUserId());
                    context.startActivity(intent);
                }
            });


            holder.imDongtaiListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Data is read from the adapter at click time, so position indexes the list
                    // set during this bind.
                    List<ImChatUserBean.DynamicVosBean> dynamicVos = holder.imDongtaiListAdapter.getData();
                    Intent intent = new Intent(context, DynamicDetailActivity.class);
                    intent.putExtra("dynamicId", dynamicVos.get(position).getFeedId());
                    intent.putExtra("publisher_id", dynamicVos.get(position).getPublisherId());
                    context.startActivity(intent);
                }
            });


            holder.imPhotoListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    List<MinePageBean.PhotoWallBean> photoWallBeans = holder.imPhotoListAdapter.getData();
                    Intent intent = new Intent(context, SeePhotoListActivity.class);
                    // The position is passed as a string extra, with the whole photo list wrapped
                    // in a MinePageBean under "photo_wall_bean".
                    intent.putExtra("select_position", String.valueOf(position));
                    MinePageBean minePageBean = new MinePageBean();
                    minePageBean.setPhotoWall(photoWallBeans);
                    intent.putExtra("photo_wall_bean", minePageBean);
                    context.startActivity(intent);
                }
            });

        } else {
            holder.user_info_card_ll.setOnClickListener(null);
            holder.imDongtaiListAdapter.setOnItemClickListener(null);
            holder.imPhotoListAdapter.setOnItemClickListener(null);
        }
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof ChatUserInfoMessage && !messageContent.isDestruct();

    }

    /**
     * The age is the difference of calendar years in the default time zone, with month and day
     * ignored. A birth year Y and current year Y+25 give "25岁" even before the birthday. An empty
     * string gives "未知", and non-numeric text makes Long.parseLong throw.
     */
    public String convert(String birthday) {
        String result = "未知";
        if (!birthday.equals("")) {

            long birthMillis = Long.parseLong(birthday);
            long nowMillis = System.currentTimeMillis();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
            String yearOld = simpleDateFormat.format(new Date(birthMillis));
            String yearNow = simpleDateFormat.format(new Date(nowMillis));
            int age = Integer.parseInt(yearNow) - Integer.parseInt(yearOld);
            result = age + "岁";
        }
        return result;
    }

    @Override
    public Spannable getSummarySpannable(Context context, ChatUserInfoMessage chatUserInfoMessage) {
        // Every message of this type has the same fixed conversation summary, whatever its
        // content.
        return new SpannableString("个人信息");
    }

    @Override
    protected boolean onItemClick(ViewHolder viewHolder, ChatUserInfoMessage chatUserInfoMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        // Returning false leaves item clicks to the message list. Clicks inside the card are
        // handled by the listeners set in bind.
        return false;
    }


    /**
     * Each holder owns its own pair of adapters, created with null data and filled on every bind.
     */
    class PhoneHolder extends ViewHolder {
        TextView adressCity;
        LinearLayout dongtai_ll;
        LinearLayout pic_ll;

        LinearLayout user_info_card_ll;

        TextView ageTv;
        TextView zhiyeTv;
        TextView shenGaoTv;
        TextView tiZhongTv;

        ImageView is_zhenren_img;
        ImageView is_hot_img;
        RecyclerView user_photo_list;
        RecyclerView dongtai_list;
        ImPhotoListAdapter imPhotoListAdapter = new ImPhotoListAdapter(null);
        ImDongtaiListAdapter imDongtaiListAdapter = new ImDongtaiListAdapter(null);

        public PhoneHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }
}
