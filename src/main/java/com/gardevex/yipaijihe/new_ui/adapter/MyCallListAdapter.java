/*
 * Fills each call-history row with the callee's avatar, name, duration text, start time, and an
 * icon picked by the item's card flag.
 */
package com.gardevex.yipaijihe.new_ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.new_ui.bean.MyCallListBean;
import com.gardevex.yipaijihe.new_ui.util.TimeUtils;
import com.gardevex.yipaijihe.utils.BaseRyAdapter;

import java.util.List;

public class MyCallListAdapter extends BaseRyAdapter<MyCallListBean.DataBean> {
    public MyCallListAdapter(List<MyCallListBean.DataBean> data) {
        super(R.layout.n_item_my_call_list,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCallListBean.DataBean item, int position) {


        ImageView callFace= helper.getView(R.id.my_call_face_rounded);
        ImageView callType= helper.getView(R.id.video_call_type);
        TextView callName= helper.getView(R.id.call_name);
        TextView callCallTime= helper.getView(R.id.my_call_call_time);
        TextView callCreateTime= helper.getView(R.id.create_call_time);



        // If the avatar URL fails to load, Glide shows the face_zan drawable instead.
        Glide.with(getContext()).load(item.getCalleeUserHeadImg()).error(R.mipmap.face_zan).into(callFace);

        callName.setText(item.getCalleeUserName());
        // The text is 视频时长 (video duration), then getCeil, then 分钟 (minutes), so a value of 3
        // gives 视频时长： 3分钟.
        callCallTime.setText("视频时长： "+item.getCeil()+"分钟");

        // The start time goes through TimeUtils with a full date pattern that includes seconds.
        callCreateTime.setText(TimeUtils.toTime("yyyy-MM-dd HH:mm:ss",item.getStartTime()));

        // getIsCard must not be null; "1" shows the card icon and any other value the diamond
        // icon.
        if (item.getIsCard().equals("1")){
            callType.setImageResource(R.mipmap.video_card_icon);
        }else {
            callType.setImageResource(R.mipmap.video_zuanshi_icon);
        }

    }
}
