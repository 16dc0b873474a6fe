/*
 * Adapter base that passes subclasses the row's data position along with the holder and item.
 */
package com.gardevex.yipaijihe.utils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseRyAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public BaseRyAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // The position comes from the holder, less any header rows.
        convert(helper,item,helper.getAdapterPosition() - getHeaderLayoutCount());
    }

    public void setDatas(List<T> datas) {
        setNewInstance(datas);
    }

    /**
     * Subclasses bind here; with one header, the row at adapter position 3 arrives as pos 2.
     */
    protected abstract void convert(BaseViewHolder helper, T item,int pos);
}
