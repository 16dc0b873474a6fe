/*
 * Fills one recommendation row from a VideoListBean.DataBean. It loads the cover with Glide and
 * sets the name, then sets the call button's visibility from the price, the star icons from the
 * star count, and the status icon and label from the online type. Every branch below sets each
 * view's state explicitly. That matters because RecyclerView reuses row views, and a view left
 * untouched would keep the previous item's state.
 */
package com.gardevex.yipaijihe.new_ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.bean.VideoListBean;
import com.gardevex.yipaijihe.utils.BaseRyAdapter;

import java.util.List;

public class VideoLineRecommendAdapter extends BaseRyAdapter<VideoListBean.DataBean> {


    /**
     * The layout n_item_video_list_recommend must contain every id that convert looks up. The list
     * passed in becomes the adapter's data.
     */
    public VideoLineRecommendAdapter(List<VideoListBean.DataBean> data) {
        super(R.layout.n_item_video_list_recommend, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListBean.DataBean item, int pos) {
        RoundedImageView imageView = helper.getView(R.id.anchor_cover);
        ImageView video_type = helper.getView(R.id.video_type_img);
        LinearLayout linearLayout = helper.getView(R.id.video_start_btn);
        TextView tv = helper.getView(R.id.video_type_tv);
        // If the image load fails, Glide shows the face_zan mipmap instead, so the cover never
        // keeps a stale bitmap from a reused row.
        Glide.with(getContext()).load(item.getCoverUrl()).error(R.mipmap.face_zan).into(imageView);
        helper.setText(R.id.anchor_name, item.getName());

        // The null check has to come before the equals calls below, because calling equals on a
        // null price would throw NullPointerException.
        if (item.getRtcPrice() == null) {
            linearLayout.setVisibility(View.GONE);
        } else {
            // Comparison is exact string equality, and "0.0" and the charged branch both show the
            // button. Only a null price or exactly "-1" hides it. For example, "0.0" or "5.0"
            // shows the button, while "-1" hides it, and "0" or "0.00" counts as charged.
            if (item.getRtcPrice().equals("0.0")) {//免费
                linearLayout.setVisibility(View.VISIBLE);
            } else if (item.getRtcPrice().equals("-1")) {//不能拨打
                linearLayout.setVisibility(View.GONE);
            } else {//收费
                linearLayout.setVisibility(View.VISIBLE);
            }
        }
        // Each case writes all five stars. A value outside 1 to 5 falls to the default, which
        // hides all five stars.
        switch (item.getAnchorStart()) {
            // For example, 3 shows star1 through star3 and hides star4 and star5.
            case 1:
                helper.getView(R.id.star1).setVisibility(View.VISIBLE);
                helper.getView(R.id.star2).setVisibility(View.GONE);
                helper.getView(R.id.star3).setVisibility(View.GONE);
                helper.getView(R.id.star4).setVisibility(View.GONE);
                helper.getView(R.id.star5).setVisibility(View.GONE);
                break;
            case 2:
                helper.getView(R.id.star1).setVisibility(View.VISIBLE);
                helper.getView(R.id.star2).setVisibility(View.VISIBLE);
                helper.getView(R.id.star3).setVisibility(View.GONE);
                helper.getView(R.id.star4).setVisibility(View.GONE);
                helper.getView(R.id.star5).setVisibility(View.GONE);
                break;
            case 3:
                helper.getView(R.id.star1).setVisibility(View.VISIBLE);
                helper.getView(R.id.star2).setVisibility(View.VISIBLE);
                helper.getView(R.id.star3).setVisibility(View.VISIBLE);
                helper.getView(R.id.star4).setVisibility(View.GONE);
                helper.getView(R.id.star5).setVisibility(View.GONE);
                break;
            case 4:
                helper.getView(R.id.star1).setVisibility(View.VISIBLE);
                helper.getView(R.id.star2).setVisibility(View.VISIBLE);
                helper.getView(R.id.star3).setVisibility(View.VISIBLE);
                helper.getView(R.id.star4).setVisibility(View.VISIBLE);
                helper.getView(R.id.star5).setVisibility(View.GONE);
                break;
            case 5:
                helper.getView(R.id.star1).setVisibility(View.VISIBLE);
                helper.getView(R.id.star2).setVisibility(View.VISIBLE);
                helper.getView(R.id.star3).setVisibility(View.VISIBLE);
                helper.getView(R.id.star4).setVisibility(View.VISIBLE);
                helper.getView(R.id.star5).setVisibility(View.VISIBLE);
                break;
            default:
                helper.getView(R.id.star1).setVisibility(View.GONE);
                helper.getView(R.id.star2).setVisibility(View.GONE);
                helper.getView(R.id.star3).setVisibility(View.GONE);
                helper.getView(R.id.star4).setVisibility(View.GONE);
                helper.getView(R.id.star5).setVisibility(View.GONE);
                break;
        }

        // getOnlineType must not be null, or equals throws. "3" gets the green icon and "在线"
        // (online), and "2" gets the yellow icon and "忙线" (busy). Every other value, such as "1",
        // gets the gray icon and "离线" (offline).
        if (item.getOnlineType().equals("3")){
            video_type.setImageResource(R.mipmap.video_type_lv);
            tv.setText("在线");
        }else if (item.getOnlineType().equals("2")){
            video_type.setImageResource(R.mipmap.video_type_huang);
            tv.setText("忙线");
        }else {
            video_type.setImageResource(R.mipmap.video_type_hui);
            tv.setText("离线");
        }

    }


}
