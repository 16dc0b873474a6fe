/*
 * Lists chat phrases and shows a delete control on each row except those owned by the "system"
 * user.
 */
package com.gardevex.yipaijihe.new_ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.new_ui.bean.PhraseListBeanData;
import com.gardevex.yipaijihe.utils.BaseRyAdapter;

import java.util.List;

public class PhraseListAdapter extends BaseRyAdapter<PhraseListBeanData> {

    public PhraseListAdapter(List<PhraseListBeanData> data) {
        super(R.layout.item_phrase_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhraseListBeanData item, int position) {
        helper.setText(R.id.phrase_tv,item.getChatMessageText());
        LinearLayout del=helper.getView(R.id.phrase_del_ll);
        // getChatUserId must not be null. An exact, case-sensitive match on "system" hides the
        // delete control, and both branches set visibility so recycled rows stay correct.
        if (item.getChatUserId().equals("system")){
            del.setVisibility(View.GONE);
        }else {
            del.setVisibility(View.VISIBLE);
        }

    }
}
