/*
 * Shows preset greeting texts as a list. The item flagged as selected is drawn in #E6C087 and the
 * rest in #C2C8D0; the caller sets the flag and refreshes.
 */
package com.gardevex.yipaijihe.new_ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.bean.GreetListTvBean;
import com.gardevex.yipaijihe.utils.BaseRyAdapter;

import java.util.List;

public class GreetListTextAdapter extends BaseRyAdapter<GreetListTvBean.DataBean> {
    public GreetListTextAdapter(List<GreetListTvBean.DataBean> data) {
        super(R.layout.item_greet_list_tv, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GreetListTvBean.DataBean item, int position) {
        helper.setText(R.id.greet_tv, item.getContent());
        if (item.isSelect()) {
            helper.setTextColor(R.id.greet_tv, Color.parseColor("#E6C087"));
        } else {
            helper.setTextColor(R.id.greet_tv, Color.parseColor("#C2C8D0"));
        }

    }
}
