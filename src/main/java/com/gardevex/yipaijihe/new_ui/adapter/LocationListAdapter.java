/*
 * Lists candidate locations in item_location rows, showing each item's detailed address in the
 * address view and its text in the content view.
 */
package com.gardevex.yipaijihe.new_ui.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.bean.LocationAddressInfo;
import com.gardevex.yipaijihe.utils.BaseRyAdapter;

import java.util.List;

public class LocationListAdapter extends BaseRyAdapter<LocationAddressInfo> {
    public LocationListAdapter(List<LocationAddressInfo> data) {
        super(R.layout.item_location, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocationAddressInfo item, int position) {
        helper.setText(R.id.tv_adress,item.getDetailAddress());
        helper.setText(R.id.tv_content,item.getText());
    }
}
