/*
 * Binds photo-wall entries into image tiles. Each tile shows the entry's sized image, with a play
 * marker over it unless the entry's type is "1".
 */
package com.gardevex.yipaijihe.new_ui.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.new_ui.bean.MinePageBean;
import com.gardevex.yipaijihe.utils.BaseRyAdapter;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class PhotoListAdapter extends BaseRyAdapter<MinePageBean.PhotoWallBean> {
    private String currentUserId;


    public PhotoListAdapter(List<MinePageBean.PhotoWallBean> data, String currentUserId) {
        super(R.layout.item_ohter_photo_wall, data);
        this.currentUserId=currentUserId;
    }

    @Override
    protected void convert(BaseViewHolder helper, MinePageBean.PhotoWallBean item, int position) {
        ImageView icon = helper.getView(R.id.photo_img);
        ImageView isVideo = helper.getView(R.id.is_video_icon);
        MultiTransformation<Bitmap> options = new MultiTransformation<Bitmap>(new BlurTransformation(25, 2), new CenterCrop());
        // getType must not be null. Type "1" hides the video marker and any other value shows it,
        // and both branches set it so recycled tiles stay correct.
        if (item.getType().equals("1")) {

            isVideo.setVisibility(View.GONE);
        } else {
            isVideo.setVisibility(View.VISIBLE);
        }
        // getEphemeralFlag must not be null, since switching on a null String throws. Every flag
        // value, "0" or any other, loads getImgUrlSize with the same drawable shown while loading
        // and on failure.
        switch (item.getEphemeralFlag()){
            case "0":
                Glide.with(getContext()).load(item.getImgUrlSize())
                        .placeholder(R.mipmap.n_photo_wall_detailed_bg)
                        .error(R.mipmap.n_photo_wall_detailed_bg)
                        .into(icon);
                break;
            default:
                Glide.with(getContext()).load(item.getImgUrlSize())
                        .placeholder(R.mipmap.n_photo_wall_detailed_bg)
                        .error(R.mipmap.n_photo_wall_detailed_bg)
                        .into(icon);
                break;

        }


    }
}
