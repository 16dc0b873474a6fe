/*
 * Shows login options as tags whose look follows each item's select flag. Selected tags get the
 * eba267 outline and matching text colour, and the others get a grey outline with white text.
 */
package com.gardevex.yipaijihe.new_ui.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.new_ui.bean.LoginMsg;
import com.gardevex.yipaijihe.utils.BaseRyAdapter;

import java.util.List;

public class LoginMsgAdapter extends BaseRyAdapter<LoginMsg> {
    public LoginMsgAdapter(List<LoginMsg> data) {
        super(R.layout.login_msg_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoginMsg item, int position) {
        helper.setText(R.id.tv_name, item.getName());
        TextView tv = helper.getView(R.id.tv_name);
        // Both branches set the background and the text colour, so a recycled tag never keeps the
        // other state's style.
        if (item.isSelect()) {
            tv.setBackgroundResource(R.drawable.eba267_line_5);
            tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_eba267));
        } else {
            tv.setBackgroundResource(R.drawable.bg_676767_line);
            tv.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        }
    }
}
