/*
 * Binds a selectable strip of photo-wall tiles in which one position, starting at 0, carries a
 * selection background. Each tile shows a video marker unless its type is "1", and its ephemeral
 * flag decides the rest. Flag "0" shows the plain image, plus a badge when getAuth is "1". Flags
 * "1", "2" and "3" blur the image and show one of two type overlays. Calling setPositon moves the
 * selection and rebinds every row.
 */
package com.gardevex.yipaijihe.new_ui.adapter;

import android.annotation.SuppressLint;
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

public class PhotoListSelectAdapter extends BaseRyAdapter<MinePageBean.PhotoWallBean> {



    /**
     * Defaults to 0, so the first tile is selected before setPositon is ever called.
     */
    private int mPosition=0;


    public PhotoListSelectAdapter(List<MinePageBean.PhotoWallBean> data) {
        super(R.layout.item_ohter_photo_wall_select, data);
    }
    public void setPositon(int position){
        mPosition=position;
        // A full rebind is needed because both the old and the new selected row must change their
        // background.
        this.notifyDataSetChanged();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, MinePageBean.PhotoWallBean item, int position) {
        ImageView icon = helper.getView(R.id.photo_img);

        View selectBg = helper.getView(R.id.select_bg_view);

        ImageView isUser = helper.getView(R.id.is_user_img);
        ImageView photoType = helper.getView(R.id.photo_type_img);

        ImageView isVideo = helper.getView(R.id.is_video_icon);


        if (mPosition == position) {
            selectBg.setVisibility(View.VISIBLE);
        }else {
            selectBg.setVisibility(View.GONE);
        }


        // Blurs with radius 25 on a bitmap downsampled by 2, then centre-crops the result; only
        // flags "1" to "3" apply it.
        MultiTransformation<Bitmap> options = new MultiTransformation<Bitmap>(new BlurTransformation(25, 2), new CenterCrop());
        if (item.getType().equals("1")) {

            isVideo.setVisibility(View.GONE);
        } else {
            isVideo.setVisibility(View.VISIBLE);
        }



        // getEphemeralFlag must not be null. A flag outside "0" to "3" matches no case, so the
        // badge, overlay and image keep whatever the recycled tile last showed.
        switch (item.getEphemeralFlag()){
            case "0":
                if (item.getAuth().equals("1")) {
                    isUser.setVisibility(View.VISIBLE);
                }else {
                    isUser.setVisibility(View.GONE);
                }
                photoType.setVisibility(View.GONE);

                Glide.with(getContext()).load(item.getImgUrl())
                        .placeholder(R.mipmap.n_photo_wall_detailed_bg)
                        .error(R.mipmap.n_photo_wall_detailed_bg)
                        .into(icon);

                break;
            case "1":
                isUser.setVisibility(View.GONE);
                photoType.setVisibility(View.VISIBLE);
                // Flag "1" uses other_type_icon, while flags "2" and "3" share other_type2_icon;
                // all three sit over a blurred image.
                photoType.setImageResource(R.mipmap.other_type_icon);

                Glide.with(getContext()).load(item.getImgUrl())
                        .apply(RequestOptions.bitmapTransform(options))
                        .placeholder(R.mipmap.n_photo_wall_detailed_bg)
                        .error(R.mipmap.n_photo_wall_detailed_bg)
                        .into(icon);


                break;
            case "2":
            case "3":
                isUser.setVisibility(View.GONE);
                photoType.setVisibility(View.VISIBLE);
                photoType.setImageResource(R.mipmap.other_type2_icon);

                Glide.with(getContext()).load(item.getImgUrl())
                        .apply(RequestOptions.bitmapTransform(options))
                        .placeholder(R.mipmap.n_photo_wall_detailed_bg)
                        .error(R.mipmap.n_photo_wall_detailed_bg)
                        .into(icon);

                break;

        }




    }
}
