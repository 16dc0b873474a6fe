/*
 * Binds each blocked-list row. The item's name goes into the name text, and its head image URL is
 * loaded into the avatar view with Glide.
 */
package com.gardevex.yipaijihe.new_ui.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.bean.BlackListBean;
import com.gardevex.yipaijihe.utils.BaseRyAdapter;

import java.util.ArrayList;
import java.util.List;

public class BlackListAdapter extends BaseRyAdapter<BlackListBean.DataBean> {
    public BlackListAdapter(List<BlackListBean.DataBean> data) {
        super(R.layout.item_black_list,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlackListBean.DataBean item, int position) {
        ImageView iv = helper.getView(R.id.black_avatar);
        helper.setText(R.id.black_name,item.getName());
        // asBitmap makes Glide decode the image as a still bitmap, so an animated source shows one
        // frame instead of playing.
        Glide.with(getContext())
                .asBitmap()
                .load(item.getHeadImg())
                .into(iv);
        List<Drawable> drawables=new ArrayList<>();
        String[] ss={"",""};

    }
}
