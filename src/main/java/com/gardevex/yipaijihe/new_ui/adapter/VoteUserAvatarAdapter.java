/*
 * Shows at most five voter avatars in a row. getItemCount caps the count, so convert only ever
 * sees positions 0 to 4. Each bound item loads the voter's head image. The first item gets its
 * margins set to zero, and the "more" text appears only on the fifth slot.
 */
package com.gardevex.yipaijihe.new_ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.new_ui.bean.VotePopularityBean;
import com.gardevex.yipaijihe.utils.BaseRyAdapter;

import java.util.List;

public class VoteUserAvatarAdapter extends BaseRyAdapter<VotePopularityBean.DataBean.VotersBean> {


    public VoteUserAvatarAdapter(List<VotePopularityBean.DataBean.VotersBean> data) {
        super(R.layout.item_vote_user_avatar, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VotePopularityBean.DataBean.VotersBean item, int pos) {
        RoundedImageView userAvatar = helper.getView(R.id.user_avatar);
        LinearLayout userAvatar_ll = helper.getView(R.id.user_avatar_ll);
        TextView more_tv = helper.getView(R.id.more_tv);
        Glide.with(getContext()).load(item.getVoterHeadImageUrl()).into(userAvatar);
        if (pos == 0) {
            setMargins(userAvatar_ll, 0, 0, 0, 0);
        }
        // With 8 voters, the fifth avatar shows the "more" text. With 3 voters, no slot reaches
        // position 4, so the text stays hidden.
        if (pos == 4) {
            more_tv.setVisibility(View.VISIBLE);
        } else {
            more_tv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // For example, 8 voters give 5 rows and 2 voters give 2 rows.
        return Math.min(getData().size(),5);
    }

    /**
     * 设置margin
     */
    public void setMargins(View v, int l, int t, int r, int b) {
        // Only MarginLayoutParams carry margins, so other parameter types are left unchanged.
        // requestLayout is needed because editing the parameters in place does not trigger a new
        // layout by itself.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).setMargins(l, t, r, b);
            v.requestLayout();
        }
    }


}
