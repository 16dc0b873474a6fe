/*
 * Lists province names in the item_select_city layout and highlights a single row. The highlighted
 * position comes from setPositioned and starts at 0. Only convert reads it, so callers must
 * refresh the list after changing it.
 */
package com.gardevex.yipaijihe.new_ui.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.jsonbean.AddressBean;
import com.gardevex.yipaijihe.utils.BaseRyAdapter;

import java.util.List;

public class SelectProvinceAdapter extends BaseRyAdapter<AddressBean> {
    private int positioned = 0;

    public SelectProvinceAdapter(List<AddressBean> list) {
        super(R.layout.item_select_city, list);
    }

    public void setPositioned(int positioned) {
        this.positioned = positioned;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AddressBean addressBean, int position) {
        LinearLayout linearLayout = baseViewHolder.getView(R.id.select_city_ll);
        baseViewHolder.getView(R.id.view_line).setVisibility(8);
        // Example: after setPositioned(2), row 2 gets color_262c38, the color every city row uses,
        // and every other row gets color_12161e. A position outside the list highlights nothing.
        if (this.positioned == position) {
            linearLayout.setBackground(getContext().getResources().getDrawable(R.color.color_262c38));
        } else {
            linearLayout.setBackground(getContext().getResources().getDrawable(R.color.color_12161e));
        }
        baseViewHolder.setText(R.id.item_select_city_tv, addressBean.getProvinceName());
    }
}
