/*
 * Binds video-list entries to n_item_video_list rows. Each row gets a cover image through Glide
 * (face_zan on error), the name and introduction text, the small start button, up to five stars,
 * and an online-state icon with a label. Each part is driven by one field of the entry. Every part
 * except the online state is set on every bind, so recycled rows carry no leftovers there.
 */
package com.gardevex.yipaijihe.new_ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.bean.VideoListBean;
import com.gardevex.yipaijihe.utils.BaseRyAdapter;

import java.util.List;

public class VideoLineAdapter extends BaseRyAdapter<VideoListBean.DataBean> {
    public VideoLineAdapter(List<VideoListBean.DataBean> list) {
        super(R.layout.n_item_video_list, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VideoListBean.DataBean dataBean, int position) {
        ImageView coverImg = baseViewHolder.getView(R.id.anchor_cover);
        ImageView onlineTypeImg = baseViewHolder.getView(R.id.video_type_img);
        LinearLayout startButton = baseViewHolder.getView(R.id.video_start_btn);
        ImageView startButtonSmall = baseViewHolder.getView(R.id.video_start_btn_small);
        TextView priceText = baseViewHolder.getView(R.id.video_start_price_tv);
        TextView onlineTypeText = baseViewHolder.getView(R.id.video_type_tv);
        ((RequestBuilder) Glide.with(getContext()).load(dataBean.getCoverUrl()).error(R.mipmap.face_zan)).into(coverImg);
        baseViewHolder.setText(R.id.anchor_nickname, dataBean.getName());
        baseViewHolder.setText(R.id.anchor_sign, dataBean.getIntroduction());
        // The small start button is hidden for a null price or the exact string "-1", and shown
        // for "0.0" or any other string. The comparisons use exact text, so "0" also falls into
        // the shown case.
        if (dataBean.getRtcPrice() == null) {
            startButtonSmall.setVisibility(8);
        } else if (dataBean.getRtcPrice().equals("0.0")) {
            startButtonSmall.setVisibility(0);
        } else if (dataBean.getRtcPrice().equals("-1")) {
            startButtonSmall.setVisibility(8);
        } else {
            startButtonSmall.setVisibility(0);
        }
        // Shows as many stars as anchorStart for values 1 to 5. Any other value hides all five.
        switch (dataBean.getAnchorStart()) {
            case 1:
                baseViewHolder.getView(R.id.star1).setVisibility(0);
                baseViewHolder.getView(R.id.star2).setVisibility(8);
                baseViewHolder.getView(R.id.star3).setVisibility(8);
                baseViewHolder.getView(R.id.star4).setVisibility(8);
                baseViewHolder.getView(R.id.star5).setVisibility(8);
                break;
            case 2:
                baseViewHolder.getView(R.id.star1).setVisibility(0);
                baseViewHolder.getView(R.id.star2).setVisibility(0);
                baseViewHolder.getView(R.id.star3).setVisibility(8);
                baseViewHolder.getView(R.id.star4).setVisibility(8);
                baseViewHolder.getView(R.id.star5).setVisibility(8);
                break;
            case 3:
                baseViewHolder.getView(R.id.star1).setVisibility(0);
                baseViewHolder.getView(R.id.star2).setVisibility(0);
                baseViewHolder.getView(R.id.star3).setVisibility(0);
                baseViewHolder.getView(R.id.star4).setVisibility(8);
                baseViewHolder.getView(R.id.star5).setVisibility(8);
                break;
            case 4:
                baseViewHolder.getView(R.id.star1).setVisibility(0);
                baseViewHolder.getView(R.id.star2).setVisibility(0);
                baseViewHolder.getView(R.id.star3).setVisibility(0);
                baseViewHolder.getView(R.id.star4).setVisibility(0);
                baseViewHolder.getView(R.id.star5).setVisibility(8);
                break;
            case 5:
                baseViewHolder.getView(R.id.star1).setVisibility(0);
                baseViewHolder.getView(R.id.star2).setVisibility(0);
                baseViewHolder.getView(R.id.star3).setVisibility(0);
                baseViewHolder.getView(R.id.star4).setVisibility(0);
                baseViewHolder.getView(R.id.star5).setVisibility(0);
                break;
            default:
                baseViewHolder.getView(R.id.star1).setVisibility(8);
                baseViewHolder.getView(R.id.star2).setVisibility(8);
                baseViewHolder.getView(R.id.star3).setVisibility(8);
                baseViewHolder.getView(R.id.star4).setVisibility(8);
                baseViewHolder.getView(R.id.star5).setVisibility(8);
                break;
        }
        // Starts at -1, the value for an unrecognized online type.
        int onlineState = -1;
        // A one-character string hashes to its character code, so 48 to 51 match "0" to "3".
        // equals then confirms the exact string, because a longer string can share the same hash.
        // Example: "2" hashes to 50 and gives state 1; "3" gives 0, "1" gives 2 and "0" gives 3.
        int hashCode = dataBean.getOnlineType().hashCode();
        if (hashCode != 48) {
            if (hashCode != 49) {
                if (hashCode != 50) {
                    if (hashCode == 51 && dataBean.getOnlineType().equals("3")) {
                        onlineState = 0;
                    }
                } else if (dataBean.getOnlineType().equals("2")) {
                    onlineState = 1;
                }
            } else if (dataBean.getOnlineType().equals("1")) {
                onlineState = 2;
            }
        } else if (dataBean.getOnlineType().equals("0")) {
            onlineState = 3;
        }
        // State 0 uses video_type_lv and state 1 uses video_type_huang. States 2 and 3 share
        // video_type_hui and the same label. For any other online type the state stays -1, so the
        // icon and label keep whatever an earlier binding of this recycled row set.
        if (onlineState == 0) {
            onlineTypeImg.setImageResource(R.mipmap.video_type_lv);
            onlineTypeText.setText("在线");
        } else if (onlineState == 1) {
            onlineTypeImg.setImageResource(R.mipmap.video_type_huang);
            onlineTypeText.setText("忙线");
        } else if (onlineState == 2 || onlineState == 3) {
            onlineTypeImg.setImageResource(R.mipmap.video_type_hui);
            onlineTypeText.setText("离线");
        }
    }
}
