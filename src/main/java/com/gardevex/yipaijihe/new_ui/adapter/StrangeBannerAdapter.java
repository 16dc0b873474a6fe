/*
 * Feeds a youth banner carousel with images from BannerBean.DataBean items. onCreateHolder builds
 * each page as a full-size, center-cropped RadiusImageView, and onBindView loads the item's image
 * with Glide and attaches a click handler. Only items of type "3" open InvitationActivity, passing
 * the item's reward URL and a fixed title. The constructor's context is used for image loading,
 * for the click check and for starting the activity, and it is cast to BaseActivity on click, so
 * it must be one.
 */
package com.gardevex.yipaijihe.new_ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gardevex.yipaijihe.new_ui.InvitationActivity;
import com.gardevex.yipaijihe.new_ui.bean.BannerBean;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.view.RadiusImageView;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class StrangeBannerAdapter extends BannerAdapter<BannerBean.DataBean, StrangeBannerAdapter.BannerViewHolder> {
    private Context context;
    private List<BannerBean.DataBean> data;

    @Override
    public void onBindView(BannerViewHolder bannerViewHolder, BannerBean.DataBean dataBean, int position, int size) {
        Glide.with(this.context).load(dataBean.getImgUrl()).into(bannerViewHolder.imageView);
        bannerViewHolder.imageView.setOnClickListener(view -> {
            // clickNext is called first on every click, and the type test runs only when it
            // returns true.
            if (((BaseActivity) this.context).clickNext() && dataBean.getType().equals("3")) {
                Intent intent = new Intent(this.context, InvitationActivity.class);
                intent.putExtra("url", dataBean.getRewardUrl().toString());
                intent.putExtra("title", "详情");
                this.context.startActivity(intent);
            }
        });
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup viewGroup, int viewType) {
        RadiusImageView radiusImageView = new RadiusImageView(viewGroup.getContext());
        // Both -1 values are MATCH_PARENT, so the image fills the whole banner page.
        radiusImageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        radiusImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(radiusImageView);
    }

    static class BannerViewHolder extends RecyclerView.ViewHolder {
        RadiusImageView imageView;

        public BannerViewHolder(RadiusImageView radiusImageView) {
            super(radiusImageView);
            this.imageView = radiusImageView;
        }
    }

    public StrangeBannerAdapter(Context context, List<BannerBean.DataBean> list) {
        super(list);
        this.context = context;
        this.data = list;
    }
}
