/*
 * Shows city names from AddressBean.CityListBean entries in item_select_city rows. Every row gets
 * the same fixed background and a visible divider, so no row is marked as selected.
 */
package com.gardevex.yipaijihe.new_ui.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.jsonbean.AddressBean;
import com.gardevex.yipaijihe.utils.BaseRyAdapter;

import java.util.List;

public class SelectCityAdapter extends BaseRyAdapter<AddressBean.CityListBean> {
    public SelectCityAdapter(List<AddressBean.CityListBean> list) {
        super(R.layout.item_select_city, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AddressBean.CityListBean cityListBean, int position) {
        LinearLayout linearLayout = baseViewHolder.getView(R.id.select_city_ll);
        // The divider and background are set on every bind, so a recycled row never keeps settings
        // from an earlier binding.
        baseViewHolder.getView(R.id.view_line).setVisibility(0);
        linearLayout.setBackground(getContext().getResources().getDrawable(R.color.color_262c38));
        baseViewHolder.setText(R.id.item_select_city_tv, cityListBean.getCityName());
    }
}
