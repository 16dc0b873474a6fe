/*
 * Extends the RongCloud conversation list adapter to change how rows are bound. For one fixed
 * conversation target id, it replaces the message's sender info with a fixed name and portrait
 * before the default binding. For any row whose message has content, it logs the encoded content.
 * All rendering stays with the parent class.
 */
package com.gardevex.yipaijihe.new_ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.UserInfo;

public class CustomConversationListAdapter extends ConversationListAdapter {


    public CustomConversationListAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        return super.newView(context, position, group);
    }

    @Override
    protected void bindView(View v, int position, UIConversation data) {
        // Only rows with message content are changed, since the user info is set on that content.
        if ("202120212021".equals(data.getConversationTargetId()) && data.getMessageContent() != null) {
            Uri uri = Uri.parse("http://oss.example/web/official.png");
            data.getMessageContent().setUserInfo(new UserInfo("202120212021", "系统通知", uri));
        }

        if (data.getMessageContent() != null) {
            // Converts the encoded bytes to text with the platform's default charset, for the
            // debug log only.
            String dada = new String(data.getMessageContent().encode());

            Log.d("sdihbfiasfr", dada);
        }


        // Called last so the parent renders with the replaced user info.
        super.bindView(v, position, data);
    }
}
