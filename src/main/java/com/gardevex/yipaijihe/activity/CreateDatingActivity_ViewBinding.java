/*
 * Binds the close image and the icon RecyclerView of CreateDatingActivity and sends taps on close
 * to its no-argument onViewClicked. Only close gets a click listener, so it alone is kept in
 * view2131296684 for unbind to detach.
 */
package com.gardevex.yipaijihe.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardevex.yipaijihe.R;

public class CreateDatingActivity_ViewBinding implements Unbinder {
    private CreateDatingActivity target;

    private View view2131296684;

    public CreateDatingActivity_ViewBinding(CreateDatingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CreateDatingActivity_ViewBinding(final CreateDatingActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
        target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
        view2131296684 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The target method takes no View, so the tapped view p0 is not passed on.
                target.onViewClicked();
            }
        });
        target.iconRecyclerView = Utils.findRequiredViewAsType(source, R.id.iconRecyclerView, "field 'iconRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CreateDatingActivity target = this.target;
        // A second unbind throws because target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.close = null;
        target.iconRecyclerView = null;

        view2131296684.setOnClickListener(null);
        view2131296684 = null;
    }
}
