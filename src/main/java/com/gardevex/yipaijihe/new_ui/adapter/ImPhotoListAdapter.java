/*
 * Draws a user's photo wall. Each tile loads the item's image with Glide and shows a video marker
 * unless the type is "1". It picks plain or blurred rendering from the ephemeral flag, and both
 * branches use the same placeholder while loading and on failure.
 */
package com.gardevex.yipaijihe.new_ui.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.new_ui.bean.MinePageBean;
import com.gardevex.yipaijihe.utils.BaseRyAdapter;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ImPhotoListAdapter extends BaseRyAdapter<MinePageBean.PhotoWallBean> {
    public ImPhotoListAdapter(List<MinePageBean.PhotoWallBean> data) {
        super(R.layout.item_im_photo_wall, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, MinePageBean.PhotoWallBean item, int position) {
        ImageView photo_img = helper.getView(R.id.photo_img);
        ImageView is_video_icon = helper.getView(R.id.is_video_icon);

        // The blur runs first, with radius 25 on a bitmap sampled down by 2, and the result is
        // then centre-cropped to the view.
        MultiTransformation<Bitmap> multi = new MultiTransformation<>(new BlurTransformation(25,2),new CenterCrop());
        // Type "1" counts as a still photo, and every other type value shows the video marker.
        if(item.getType().equals("1")){
            is_video_icon.setVisibility(View.GONE);
        }else {
            is_video_icon.setVisibility(View.VISIBLE);
        }

        // flag "0" loads the plain image, flags "1" and "2" load it blurred
        switch (item.getEphemeralFlag()){
            // A flag other than "0", "1" or "2" matches no case, so no image request is made for
            // that row.
            case "0":
                Glide.with(getContext()).load(item.getImgUrl()).placeholder(R.mipmap.n_photo_wall_detailed_bg).error(R.mipmap.n_photo_wall_detailed_bg).into(photo_img);
                break;
            // For these flags the image is loaded with the blur transformation.
            case "1":
            case "2":
                Glide.with(getContext()).load(item.getImgUrl()).apply(RequestOptions.bitmapTransform(multi)).placeholder(R.mipmap.n_photo_wall_detailed_bg).error(R.mipmap.n_photo_wall_detailed_bg).into(photo_img);
                break;
        }
    }
}
