/*
 * Binds a one-layout list of album requests and invitations. Each row shows the other user's
 * avatar, name, time and VIP icon, a message chosen by type, and a status label chosen by status.
 */
package com.gardevex.yipaijihe.new_ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.bean.PhotoPostListBean;
import com.gardevex.yipaijihe.new_ui.util.TimeUtils;
import com.gardevex.yipaijihe.utils.BaseRyAdapter;
import com.gardevex.yipaijihe.view.CircleImageView;

import java.util.List;

public class PhotoPostAdapter2 extends BaseRyAdapter<PhotoPostListBean.DataBean> {


    public PhotoPostAdapter2(List<PhotoPostListBean.DataBean> data) {
        super(R.layout.item_get_photo_post, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoPostListBean.DataBean item, int position) {



        TextView tv=helper.getView(R.id.photo_post_type);
        TextView content=helper.getView(R.id.content_message);

        helper.setText(R.id.name,item.getName());

        CircleImageView icon=helper.getView(R.id.icon);
        Glide.with(getContext()).load(item.getHeadUrl()).into(icon);

        helper.setText(R.id.time, TimeUtils.toTime("MM-dd HH:mm",item.getCreateTime()));


        ImageView vip=helper.getView(R.id.vip_icon);
        if (item.getVipFlag().equals("1")){
            vip.setVisibility(View.VISIBLE);
        }else {
            vip.setVisibility(View.GONE);
        }



        // Type 1 reads 你请求Ta的相册 (you requested their album) and type 2 reads 邀请Ta上传相册 (invited
        // them to upload an album).
        if (item.getType() == 1){
            //请求
            content.setText("你请求Ta的相册");
            tv.setVisibility(View.VISIBLE);
        }else if (item.getType() ==2){
            //邀请

            content.setText("邀请Ta上传相册");
            // INVISIBLE, unlike GONE, hides the label but keeps its space in the layout.
            tv.setVisibility(View.INVISIBLE);

        }


        // The status text is set whatever the type, so an invitation row carries it even while the
        // label is hidden. Statuses other than 1 to 3 leave the previous text.
        if (item.getStatus() ==1){
            //请求中
            tv.setText("请求中");
        }else if (item.getStatus() ==2){
            //已拒绝
            tv.setText("已拒绝");
        } else if (item.getStatus() ==3){
            //已通过
            tv.setText("已通过");
        }
    }
}
