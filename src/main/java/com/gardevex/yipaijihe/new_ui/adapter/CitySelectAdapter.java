/*
 * Lists chosen city names, each with a delete icon. Tapping the icon reports that row's position
 * to the SelectCityListener, and the listener decides what to remove.
 */
package com.gardevex.yipaijihe.new_ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.utils.BaseRyAdapter;

import java.util.List;

public class CitySelectAdapter extends BaseRyAdapter<String> {
    SelectCityListener cityListener;
    public void setCityListener(SelectCityListener listener){
        this.cityListener=listener;
    }
    public CitySelectAdapter(List<String> data) {
        super(R.layout.seelct_city_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item, int position) {
        helper.setText(R.id.tv_name,item);
        helper.getView(R.id.iv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This sends the position given to this bind, and the listener must be set before
                // any tap.
                cityListener.onDelect(position);
            }
        });
    }
    public interface SelectCityListener{
        void onDelect(int position);
    }
}
