/*
 * Lists quick chat phrases one per row by writing each item's chat message text into the row's
 * text view; nothing else in the row is bound.
 */
package com.gardevex.yipaijihe.new_ui.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.new_ui.bean.PhraseListBeanData;
import com.gardevex.yipaijihe.utils.BaseRyAdapter;

import java.util.List;

public class HomePhraseListAdapter extends BaseRyAdapter<PhraseListBeanData> {
    public HomePhraseListAdapter(List<PhraseListBeanData> data) {
        super(R.layout.item_home_phrase_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhraseListBeanData item, int position) {
        helper.setText(R.id.home_phrase_tv,item.getChatMessageText());

    }
}
