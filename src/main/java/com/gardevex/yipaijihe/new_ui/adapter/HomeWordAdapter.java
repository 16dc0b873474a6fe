/*
 * Shows one rounded thumbnail per dynamic post of an author, drawn by BitmapUtil with corner
 * radius 4.
 */
package com.gardevex.yipaijihe.new_ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.new_ui.bean.AuthorDynamicBean;
import com.gardevex.yipaijihe.utils.BaseRyAdapter;
import com.gardevex.yipaijihe.utils.BitmapUtil;

import java.util.List;

public class HomeWordAdapter extends BaseRyAdapter<AuthorDynamicBean.DataBean> {
    public HomeWordAdapter(List<AuthorDynamicBean.DataBean> data) {
        super(R.layout.home_word_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuthorDynamicBean.DataBean item, int position) {
        ImageView iv = helper.getView(R.id.iv_head);
        // This uses the first image's original URL. An empty URL list leaves
        // the thumbnail blank.
        if (item.getImage_urls().getUrls().isEmpty()) {
            // Clearing the image matters because rows are recycled. Without it, a post with no
            // images would show the picture of an earlier row.
            iv.setImageDrawable(null);
            return;
        }
        BitmapUtil.showRadiusImage(getContext(),item.getImage_urls().getUrls().get(0).getOriginal().getUrl(),4,iv);
    }
}
