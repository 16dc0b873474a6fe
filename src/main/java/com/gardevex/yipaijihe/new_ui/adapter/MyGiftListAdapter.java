/*
 * Binds each gift row with the gift's name, a count label and its picture.
 */
package com.gardevex.yipaijihe.new_ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.new_ui.bean.MyGiftNumBean;
import com.gardevex.yipaijihe.utils.BaseRyAdapter;

import java.util.List;

public class MyGiftListAdapter extends BaseRyAdapter<MyGiftNumBean.DataBean> {
    public MyGiftListAdapter(List<MyGiftNumBean.DataBean> data) {
        super(R.layout.n_item_my_gift_list,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyGiftNumBean.DataBean item, int position) {

        ImageView giftShowImage = helper.getView(R.id.gift_show_img);

        helper.setText(R.id.gift_name_text,item.getName());
        // The count is prefixed with "X ", so a count of 5 shows as "X 5".
        helper.setText(R.id.gift_num,"X "+item.getCount());


        // asBitmap decodes the picture as a still bitmap, so an animated image shows only its
        // first frame.
        Glide.with(getContext()).asBitmap().load(item.getPicUrl()).into(giftShowImage);


    }
}
