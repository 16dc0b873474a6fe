/*
 * Shows album notifications in two row layouts chosen by each item's getItemType. PHOTOUP (2) rows
 * show the sender's name, avatar, time and VIP icon. PHOTOSEE (1) rows also show agree and refuse
 * buttons or a status text. In both layouts an item with no user id is left unbound.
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
import com.gardevex.yipaijihe.utils.BaseRyTypeAdapter;
import com.gardevex.yipaijihe.view.CircleImageView;

import java.util.List;

public class PhotoPostAdapter extends BaseRyTypeAdapter<PhotoPostListBean.DataBean> {

    /**
     * Both fields are final with constant initializers, so they are compile-time constants and can
     * serve as case labels in convert.
     */
    public final int PHOTOSEE = 1;
    public final int PHOTOUP = 2;

    public PhotoPostAdapter( List<PhotoPostListBean.DataBean> data) {
        super(data);
        // Registers one layout per type value so the base adapter can inflate the right row for
        // type 1 or 2.
        addItemType(PHOTOUP, R.layout.item_get_photo_up);
        addItemType(PHOTOSEE, R.layout.item_get_photo_see);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoPostListBean.DataBean item, int position) {
        switch (item.getItemType()){
            case PHOTOUP:
                //上传相册
                if (item.getUserId() == null) {
                    return;
                }

                helper.setText(R.id.name,item.getName());
                CircleImageView icon=helper.getView(R.id.icon);
                ImageView vip=helper.getView(R.id.vip_icon);
                Glide.with(getContext()).load(item.getHeadUrl()).into(icon);

                // Times here show only month, day, hour and minute, with no year or seconds.
                helper.setText(R.id.time, TimeUtils.toTime("MM-dd HH:mm",item.getCreateTime()));


                // getVipFlag must not be null; only "1" shows the VIP icon.
                if (item.getVipFlag().equals("1")){
                    vip.setVisibility(View.VISIBLE);
                }else {
                    vip.setVisibility(View.GONE);
                }



                break;
            case PHOTOSEE:
                //查看相册
                TextView yes=helper.getView(R.id.photo_agree);
                TextView no=helper.getView(R.id.photo_refuse);
                TextView typeTexr=helper.getView(R.id.photo_type);
                ImageView vip2=helper.getView(R.id.vip_icon);
                if (item.getUserId() == null) {
                    return;
                }
                helper.setText(R.id.name,item.getName());
                CircleImageView icon2=helper.getView(R.id.icon);

                Glide.with(getContext()).load(item.getHeadUrl()).into(icon2);

                helper.setText(R.id.time, TimeUtils.toTime("MM-dd HH:mm",item.getCreateTime()));

                if (item.getVipFlag().equals("1")){
                    vip2.setVisibility(View.VISIBLE);
                }else {
                    vip2.setVisibility(View.GONE);
                }

                // Status 1 shows the agree and refuse buttons. Status 2 shows 已拒绝 (refused) and
                // status 3 shows 已允许 (allowed) in place of the buttons. Any other status leaves
                // these three views unchanged.
                if (item.getStatus() ==1){
                    yes.setVisibility(View.VISIBLE);
                    no.setVisibility(View.VISIBLE);
                    typeTexr.setVisibility(View.GONE);
                }else if (item.getStatus() ==2){
                    yes.setVisibility(View.GONE);
                    no.setVisibility(View.GONE);
                    typeTexr.setVisibility(View.VISIBLE);
                    typeTexr.setText("已拒绝");
                } else if (item.getStatus() ==3){
                    yes.setVisibility(View.GONE);
                    no.setVisibility(View.GONE);
                    typeTexr.setVisibility(View.VISIBLE);
                    typeTexr.setText("已允许");
                }


                break;
        }
    }
}
