/*
 * Renders a city list grouped by initial letter. Each group row shows its letter and holds a
 * nested vertical list, built from a fresh CityAdapter over that group's cities. Tapping a city
 * looks it up by position in the group's list and passes its name to the CitySelectListener given
 * to setSelectListener. That listener must be set before any tap.
 */
package com.gardevex.yipaijihe.new_ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.modle.City;
import com.gardevex.yipaijihe.modle.CityGroup;
import com.gardevex.yipaijihe.utils.BaseRyAdapter;

import java.util.List;

public class CityGroupAdapter extends BaseRyAdapter<CityGroup> {
    public CityGroupAdapter(List<CityGroup> data) {
        super(R.layout.city_group_item, data);
    }
    CitySelectListener selectListener;
    public void setSelectListener(CitySelectListener selectListener){
        this.selectListener=selectListener;
    }
    @Override
    protected void convert(BaseViewHolder helper, CityGroup item, int position) {
        helper.setText(R.id.tv_name,item.getLetter());
        RecyclerView ry = helper.getView(R.id.rv_list);
        // A new layout manager and inner adapter are created on every bind, so a recycled group
        // row never keeps the previous group's cities.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        ry.setLayoutManager(manager);
        CityAdapter adapter = new CityAdapter(item.getList());
        ry.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The inner adapter's position indexes the same list it was built from, so this
                // picks the tapped city.
                selectListener.onSelect(((City) item.getList().get(position)).getName());
            }
        });
    }
    public interface CitySelectListener{
        void onSelect(String name);
    }

}
