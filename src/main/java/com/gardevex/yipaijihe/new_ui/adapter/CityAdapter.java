/*
 * Shows one city per row by writing the city's name into the row's name text; CityGroupAdapter
 * builds one of these for the cities inside each letter group.
 */
package com.gardevex.yipaijihe.new_ui.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.modle.City;
import com.gardevex.yipaijihe.utils.BaseRyAdapter;

import java.util.List;

public class CityAdapter extends BaseRyAdapter<City> {

    public CityAdapter(List<City> data) {
        super(R.layout.city_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, City item, int position) {
        helper.setText(R.id.tv_name,item.getName());
    }
}
