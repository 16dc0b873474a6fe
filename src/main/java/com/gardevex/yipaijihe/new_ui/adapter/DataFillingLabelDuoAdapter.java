/*
 * Shows interest labels as tags whose style follows each item's select flag. The adapter only
 * reads the flag, so whoever flips it must refresh the row to change its look.
 */
package com.gardevex.yipaijihe.new_ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.new_ui.bean.InterestBean;
import com.gardevex.yipaijihe.utils.BaseRyAdapter;

import java.util.List;

public class DataFillingLabelDuoAdapter extends BaseRyAdapter<InterestBean>  {
    public DataFillingLabelDuoAdapter(List<InterestBean> data) {
        super(R.layout.n_item_data_filling_label,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InterestBean item, int position) {
        helper.setText(R.id.text, item.getInteres());
        // Only the background differs between the two states: selected tags get style3 and others
        // style1, while the text stays white either way.
        if (item.isSelect()){
          helper.setBackgroundResource(R.id.text, R.drawable.n_item_data_filling_label_style3);
          helper.setTextColor(R.id.text, Color.parseColor("#ffffff"));
        }else {
            helper.setBackgroundResource(R.id.text, R.drawable.n_item_data_filling_label_style1);
            helper.setTextColor(R.id.text, Color.parseColor("#ffffff"));
        }
    }


}
