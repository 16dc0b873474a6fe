/*
 * Previews a chat partner's dynamic posts as a strip of thumbnails, each showing the thumbnail of
 * the post's first image. The item count is capped, so at most five posts appear however many the
 * data holds.
 */
package com.gardevex.yipaijihe.new_ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.new_ui.bean.ImChatUserBean;
import com.gardevex.yipaijihe.utils.BaseRyAdapter;

import java.util.List;

public class ImDongtaiListAdapter extends BaseRyAdapter<ImChatUserBean.DynamicVosBean> {

    public ImDongtaiListAdapter(List<ImChatUserBean.DynamicVosBean> data) {
        super(R.layout.item_im_photo_wall, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImChatUserBean.DynamicVosBean item, int position) {
        ImageView photo = helper.getView(R.id.photo_img);
        ImageView is_video_icon = helper.getView(R.id.is_video_icon);
        // Dynamic posts never show the video marker here, while the photo wall that shares this
        // row layout can show it.
        is_video_icon.setVisibility(View.GONE);
        if (item.getImageUrls().getUrls().size()>0){
            photo.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(item.getImageUrls().getUrls().get(0).getThumbnail().getUrl()).placeholder(R.mipmap.n_photo_wall_detailed_bg).error(R.mipmap.n_photo_wall_detailed_bg).into(photo);
        }else {
            // Posts without images hide the photo view instead of leaving an old picture visible.
            photo.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
       // For example, 8 posts give 5 rows and 3 posts give 3 rows; getData still holds all of
       // them.
       int count=0;
       if (getData().size()>5){
           count=5;
       }else {
           count=getData().size();
       }
       return count;
    }
}
