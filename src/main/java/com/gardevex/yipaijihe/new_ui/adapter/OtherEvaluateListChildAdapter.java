/*
 * Fills each cell of an evaluation's label grid with one label string; OtherEvaluateListAdapter
 * uses it for each review's labels.
 */
package com.gardevex.yipaijihe.new_ui.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.utils.BaseRyAdapter;

import java.util.List;

public class OtherEvaluateListChildAdapter extends BaseRyAdapter<String> {
    public OtherEvaluateListChildAdapter(List<String> data) {
        super(R.layout.n_item_evaluate_child,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item, int position) {
        helper.setText(R.id.evaluate_label_text,item);
    }
}
