/*
 * Multi-type adapter base that sends binding to a three-argument convert keyed by each item's view
 * type.
 */
package com.gardevex.yipaijihe.utils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseRyTypeAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {
    public BaseRyTypeAdapter(List<T> datas) {
        super(datas);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected void convert(BaseViewHolder holder, T item) {
        // The int passed on is item.getItemType(), not a position, so subclasses switch on it to
        // choose the layout binding.
        convert(holder,item,item.getItemType());
    }

    public void setDatas(List<T> datas) {
        setNewInstance(datas);
    }

    protected abstract void convert(BaseViewHolder holder, T item,int postion);
}
