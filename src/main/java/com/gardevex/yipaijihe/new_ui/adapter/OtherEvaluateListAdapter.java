/*
 * Binds each received evaluation into a row with the reviewer's avatar, name, call duration and
 * evaluation time, a positive or negative label, a star rating and a grid of text labels. The star
 * rating is drawn by switching five fixed star views on and off rather than with a rating widget.
 * The labels go to a new OtherEvaluateListChildAdapter, laid out three per line inside the row's
 * nested RecyclerView.
 */
package com.gardevex.yipaijihe.new_ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.new_ui.bean.OtherEvaluateBean;
import com.gardevex.yipaijihe.new_ui.util.TimeUtils;
import com.gardevex.yipaijihe.utils.BaseRyAdapter;

import java.util.List;

public class OtherEvaluateListAdapter extends BaseRyAdapter<OtherEvaluateBean.DataBean.EvaluatePeopleVoListBean> {


    public OtherEvaluateListAdapter(List<OtherEvaluateBean.DataBean.EvaluatePeopleVoListBean> data) {
        super(R.layout.n_item_evaluate_list,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OtherEvaluateBean.DataBean.EvaluatePeopleVoListBean item, int position) {


        ImageView faceRounded=helper.getView(R.id.evaluate_face_rounded);
        RecyclerView labelRecycler=helper.getView(R.id.evaluate_labels_list);
        TextView type=helper.getView(R.id.evaluate_type);

        // Falls back to the face_zan drawable when the avatar cannot be loaded.
        Glide.with(getContext()).load(item.getHeadImg()).error(R.mipmap.face_zan).into(faceRounded);
        

        helper.setText(R.id.other_name,item.getName());
        // For a duration of 12 this gives 视频时长： 12分钟 (video duration: 12 minutes).
        helper.setText(R.id.other_call_time,"视频时长： "+item.getDuration()+"分钟");
        helper.setText(R.id.other_evaluate_time, TimeUtils.toTime("yyyy-MM-dd HH:mm:ss",item.getCreateTime()));

        // getType must not be null; "1" is labelled 好评 (positive review) and any other value 差评
        // (negative review).
        if (item.getType().equals("1")){
            type.setText("好评");
        }else {
            type.setText("差评");
        }


        // A rating of N shows the first N star views and hides the rest, so 3 shows stars 1 to 3
        // and hides 4 and 5. Each case sets all five views, so a recycled row drops the previous
        // rating. A value outside 1 to 5 matches no case and leaves the stars as they were.
        switch (item.getStart()){
            case 1:
                helper.getView(R.id.evaluate_star1).setVisibility(View.VISIBLE);
                helper.getView(R.id.evaluate_star2).setVisibility(View.GONE);
                helper.getView(R.id.evaluate_star3).setVisibility(View.GONE);
                helper.getView(R.id.evaluate_star4).setVisibility(View.GONE);
                helper.getView(R.id.evaluate_star5).setVisibility(View.GONE);
                break;
            case 2:
                helper.getView(R.id.evaluate_star1).setVisibility(View.VISIBLE);
                helper.getView(R.id.evaluate_star2).setVisibility(View.VISIBLE);
                helper.getView(R.id.evaluate_star3).setVisibility(View.GONE);
                helper.getView(R.id.evaluate_star4).setVisibility(View.GONE);
                helper.getView(R.id.evaluate_star5).setVisibility(View.GONE);
                break;
            case 3:
                helper.getView(R.id.evaluate_star1).setVisibility(View.VISIBLE);
                helper.getView(R.id.evaluate_star2).setVisibility(View.VISIBLE);
                helper.getView(R.id.evaluate_star3).setVisibility(View.VISIBLE);
                helper.getView(R.id.evaluate_star4).setVisibility(View.GONE);
                helper.getView(R.id.evaluate_star5).setVisibility(View.GONE);
                break;
            case 4:
                helper.getView(R.id.evaluate_star1).setVisibility(View.VISIBLE);
                helper.getView(R.id.evaluate_star2).setVisibility(View.VISIBLE);
                helper.getView(R.id.evaluate_star3).setVisibility(View.VISIBLE);
                helper.getView(R.id.evaluate_star4).setVisibility(View.VISIBLE);
                helper.getView(R.id.evaluate_star5).setVisibility(View.GONE);
                break;
            case 5:
                helper.getView(R.id.evaluate_star1).setVisibility(View.VISIBLE);
                helper.getView(R.id.evaluate_star2).setVisibility(View.VISIBLE);
                helper.getView(R.id.evaluate_star3).setVisibility(View.VISIBLE);
                helper.getView(R.id.evaluate_star4).setVisibility(View.VISIBLE);
                helper.getView(R.id.evaluate_star5).setVisibility(View.VISIBLE);
                break;
        }



        // A new child adapter and GridLayoutManager are made on every bind, so the nested list
        // shows this item's labels and not those of a recycled row.
        OtherEvaluateListChildAdapter otherEvaluateListChildAdapter = new OtherEvaluateListChildAdapter(item.getLabels());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);

        labelRecycler.setLayoutManager(gridLayoutManager);
        labelRecycler.setAdapter(otherEvaluateListChildAdapter);


    }
}
