package com.gardevex.yipaijihe.new_ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.taobao.windvane.util.DPUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.activity.InteractionActivity;
import com.gardevex.yipaijihe.activity.OfficialMessageActivity;
import com.gardevex.yipaijihe.bean.LikeListBean;
import com.gardevex.yipaijihe.modle.InteractionActivityModle;
import com.gardevex.yipaijihe.new_ui.LikeActivity;
import com.gardevex.yipaijihe.new_ui.OpenConstruction;
import com.gardevex.yipaijihe.new_ui.adapter.CustomConversationListAdapter;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.Http;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.fragment.IHistoryDataResultCallback;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * IM conversation list with two fixed header rows above it. The user's own id and one fixed id are
 * filtered out.
 */
public class CustomConversationListFragment extends ConversationListFragment {
    private Context context;
    private int interactionUnRead = 0;

    private TextView value1;
    private TextView value2;
    private TextView value3;

    private TextView unReadText2;
    private TextView unReadText3;

    ImageView face3;

    /**
     * The context must be a BaseActivity, because the casts below rely on it.
     */
    public CustomConversationListFragment(Context context) {
        this.context = context;
    }

    @Override
    public ConversationListAdapter onResolveAdapter(Context context) {
        return new CustomConversationListAdapter(context);
    }

    @Override
    public void getConversationList(Conversation.ConversationType[] conversationTypes, IHistoryDataResultCallback<List<Conversation>> callback, boolean isClearCache) {
        super.getConversationList(conversationTypes, callback, isClearCache);


    }

    @Override
    public boolean shouldFilterConversation(Conversation.ConversationType conversationType, String targetId) {

        // Hides the conversation whose target is the current user's own id.
        if (((BaseActivity) context).getUserId_2().equals(targetId)) {
            return true;
        }

        if ("20210312161550".equals(targetId)) {
            //系统消息
            return true;
        }
        return super.shouldFilterConversation(conversationType, targetId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The library's empty image and text are hidden and no empty view is set, so an empty list
        // shows only the header rows.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ImageView image = view.findViewById(R.id.image);
        TextView rc_empty_tv = view.findViewById(R.id.rc_empty_tv);
        image.setVisibility(View.GONE);
        rc_empty_tv.setVisibility(View.GONE);
        ListView rc_list = view.findViewById(R.id.rc_list);
        rc_list.setEmptyView(null);

        return view;
    }

    @Override
    protected List<View> onAddHeaderView() {

        List<View> headers = new ArrayList<>();

        //系统通知
        View officialHeader = View.inflate(context, R.layout.n_item_conversation, null);
        ImageView face1 = officialHeader.findViewById(R.id.face);
        face1.setImageResource(R.drawable.n_message_1);
        TextView title1 = officialHeader.findViewById(R.id.title);
        title1.setText("官方消息");
        value1 = officialHeader.findViewById(R.id.value);
        officialHeader.findViewById(R.id.root).setOnClickListener(v -> {
            Intent intent = new Intent(context, OfficialMessageActivity.class);
            context.startActivity(intent);
        });
        /**
         * 互动
         */
        View interactionHeader = View.inflate(context, R.layout.n_item_conversation, null);
        ImageView face2 = interactionHeader.findViewById(R.id.face);
        unReadText2 = interactionHeader.findViewById(R.id.unReadText);
        face2.setImageResource(R.drawable.n_message_2);
        TextView title2 = interactionHeader.findViewById(R.id.title);
        title2.setText("互动消息");
        value2 = interactionHeader.findViewById(R.id.value);
        interactionHeader.findViewById(R.id.root).setOnClickListener(v -> {

            // Marks interaction items read through the model and clears the local badge before
            // opening the screen.
            new InteractionActivityModle(context).allRead("1");
            setInteractionUnRead(0);
            Intent intent = new Intent(context, InteractionActivity.class);
            context.startActivity(intent);
        });
        /**
         * 喜欢我的
         */
        View likeMeHeader = View.inflate(context, R.layout.n_item_conversation, null);
        face3 = likeMeHeader.findViewById(R.id.face);
        unReadText3 = likeMeHeader.findViewById(R.id.unReadText);

        //设置默认展示内容
        if ("男".equals(((BaseActivity) context).getUserInformation().getMainPageInfo().getSex())) {
            face3.setImageResource(R.mipmap.like_me_1);
        } else {
            face3.setImageResource(R.mipmap.like_me_2);
        }

        TextView title3 = likeMeHeader.findViewById(R.id.title);
        title3.setText("喜欢我的");
        value3 = likeMeHeader.findViewById(R.id.value);
        value3.setText("快来看看谁喜欢了我");
        likeMeHeader.findViewById(R.id.root).setOnClickListener(v -> {

            //清除喜欢我的未读
            ((BaseActivity) context).setAppKeyValue(OpenConstruction.Companion.getN_CHAT_NUM2(), "0");
            setLikeUnRead(0);

            Intent intent = new Intent(context, LikeActivity.class);
            context.startActivity(intent);
        });

        // List order is display order: "喜欢我的" first, then the interaction row.
        headers.add(likeMeHeader);
        headers.add(interactionHeader);

        // Called after face3 is assigned, because the response loads an image into it.
        initData();
        return headers;
    }


    /**
     * Requests the first 20 entries but uses only the first head URL. The image is blurred with
     * radius 25 and given 80 dp rounded corners.
     */
    private void initData() {
        //请求喜欢我的人获取下面的头像
        Map<String, String> map = new HashMap<>();
        map.put("limit", "20");
        map.put("offset", "0");

        Http http = new Http(context, BaseUrl.getAccostList(), map);
        http.post(new Http.onResponse() {
            @Override
            public void OnResponse(String responseBean) {
                LikeListBean likeListBean = new Gson().fromJson(responseBean, LikeListBean.class);
                // Null or empty data keeps the default image.
                if (likeListBean != null && likeListBean.getData() != null) {
                    if (likeListBean.getData().getUserAccostVos().size() > 0) {

                        MultiTransformation multiTransformation = new MultiTransformation(new BlurTransformation(25), new RoundedCornersTransformation(DPUtil.dip2px(80), DPUtil.dip2px(80)));

                        Glide.with(context)
                                .load(likeListBean.getData().getUserAccostVos().get(0).getHeadUrl())
                                .apply(RequestOptions.bitmapTransform(multiTransformation))
                                .into(face3);
                    }
                }
            }

            @Override
            public void successAndAbnormal(String backJson) {

            }
        });
    }


    /**
     * 设置系统消息
     */
    public void setSystemMessage(String systemMessage) {
        // The null check ignores calls made before the header rows exist.
        if (value1 != null) {
            value1.setText(systemMessage);
        }
    }

    /**
     * 设置互动消息
     */
    public void setInteractionMessage(String interactionMessage) {
        if (value2 != null) {
            value2.setText(interactionMessage);
        }
    }


    /**
     * 设置喜欢的未读
     *
     * @param unRead 未读数量
     */
    public void setLikeUnRead(int unRead) {

        // Needs onAddHeaderView to have run first. Zero hides the badge; any other value,
        // negatives included, is shown as text.
        if (unRead == 0) {
            unReadText3.setVisibility(View.GONE);
        } else {
            unReadText3.setVisibility(View.VISIBLE);
            unReadText3.setText(unRead + "");
        }
    }

    /**
     * 设置互动消息的未读
     */
    public void setInteractionUnRead(int unRead) {
        // Stores the count so addInteractionUnRead continues from it, e.g. set 3, then add, shows
        // 4.
        interactionUnRead = unRead;
        if (unRead == 0) {
            unReadText2.setVisibility(View.GONE);
        } else {
            unReadText2.setVisibility(View.VISIBLE);
            unReadText2.setText(unRead + "");
        }
    }

    /**
     * 增加未读Plus
     */
    public void addInteractionUnRead() {
        // Needs the header rows to exist; the badge is always shown afterwards.
        interactionUnRead++;
        unReadText2.setVisibility(View.VISIBLE);
        unReadText2.setText(interactionUnRead + "");

    }

}
