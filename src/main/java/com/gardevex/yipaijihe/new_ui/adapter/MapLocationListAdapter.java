/*
 * Binds location search results into rows that show a detailed address and a second text line, and
 * highlights at most one row. The highlighted row is the position last passed to setPosition. That
 * row gets orange text and a visible check icon, while every other row gets white and grey text
 * with the icon hidden.
 */
package com.gardevex.yipaijihe.new_ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.bean.LocationAddressInfo;
import com.gardevex.yipaijihe.utils.BaseRyAdapter;

import java.util.List;

public class MapLocationListAdapter extends BaseRyAdapter<LocationAddressInfo> {


    /**
     * Starts at -1, which matches no adapter position, so no row is highlighted until setPosition
     * is called.
     */
    private int index = -1;


    public MapLocationListAdapter(List<LocationAddressInfo> data) {
        super(R.layout.item_location, data);
    }




    /**
     * Only stores the index and triggers no refresh, so the highlight moves once the rows are
     * rebound.
     */
    public void setPosition(int mPosition) {
        index = mPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, LocationAddressInfo item, int position) {


        ImageView addressSelectedIcon = helper.getView(R.id.address_selected_icon);
        TextView tvAddress = helper.getView(R.id.tv_adress);
        TextView tvContent = helper.getView(R.id.tv_content);
        tvAddress.setText(item.getDetailAddress());
        tvContent.setText(item.getText());
        if (index == position) {
            tvAddress.setTextColor(getContext().getResources().getColor(R.color.color_ff9900));
            tvContent.setTextColor(getContext().getResources().getColor(R.color.color_ff9900));
            addressSelectedIcon.setVisibility(View.VISIBLE);
        } else {
            tvAddress.setTextColor(getContext().getResources().getColor(R.color.color_ffffff));
            tvContent.setTextColor(getContext().getResources().getColor(R.color.color_999999));
            addressSelectedIcon.setVisibility(View.GONE);

        }
    }
}
