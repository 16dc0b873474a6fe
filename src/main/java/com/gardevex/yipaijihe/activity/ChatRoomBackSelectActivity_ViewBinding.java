/*
 * Connects the fields of ChatRoomBackSelectActivity to views in its layout and routes taps on the
 * back and save views to onViewClicked. The constructor looks up each required view by id, casts
 * it to the field's type, and keeps the two clickable views so unbind can detach their listeners.
 * unbind clears every field and can run only once.
 */
package com.gardevex.yipaijihe.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardevex.yipaijihe.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChatRoomBackSelectActivity_ViewBinding implements Unbinder {
    private ChatRoomBackSelectActivity target;

    private View view2131296530;
    private View view2131298135;

    public ChatRoomBackSelectActivity_ViewBinding(ChatRoomBackSelectActivity target) {
        // Without an explicit root view, the activity's window decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public ChatRoomBackSelectActivity_ViewBinding(final ChatRoomBackSelectActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.backButton, "field 'backButton' and method 'onViewClicked'");
        target.backButton = Utils.castView(view, R.id.backButton, "field 'backButton'", ImageView.class);
        view2131296530 = view;
        // DebouncingOnClickListener forwards the tap to doClick. Both clickable views call the
        // same target method, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.activityTitle = Utils.findRequiredViewAsType(source, R.id.activityTitle, "field 'activityTitle'", TextView.class);
        target.messageRecyclerView = Utils.findRequiredViewAsType(source, R.id.messageRecyclerView, "field 'messageRecyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.saveImg, "field 'saveImg' and method 'onViewClicked'");
        target.saveImg = Utils.castView(view, R.id.saveImg, "field 'saveImg'", TextView.class);
        view2131298135 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChatRoomBackSelectActivity target = this.target;
        // A second unbind call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backButton = null;
        target.activityTitle = null;
        target.messageRecyclerView = null;
        target.refresh = null;
        target.saveImg = null;

        // Removing the listeners stops later taps from calling back into the activity after
        // unbinding.
        view2131296530.setOnClickListener(null);
        view2131296530 = null;
        view2131298135.setOnClickListener(null);
        view2131298135 = null;
    }
}
