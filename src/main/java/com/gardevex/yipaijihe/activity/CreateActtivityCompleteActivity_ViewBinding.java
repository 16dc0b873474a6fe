/*
 * Binds the complete and goActivitySquare views of CreateActtivityCompleteActivity and forwards
 * taps on either one to its onViewClicked. Both views are kept in view2131296709 and
 * view2131297054, so unbind can remove their click listeners after it nulls the activity's fields.
 */
package com.gardevex.yipaijihe.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardevex.yipaijihe.R;

public class CreateActtivityCompleteActivity_ViewBinding implements Unbinder {
    private CreateActtivityCompleteActivity target;

    private View view2131296709;
    private View view2131297054;

    public CreateActtivityCompleteActivity_ViewBinding(CreateActtivityCompleteActivity target) {
        // Searches the activity's window decor view for the required ids.
        this(target, target.getWindow().getDecorView());
    }

    public CreateActtivityCompleteActivity_ViewBinding(final CreateActtivityCompleteActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method, and it is used in the error raised
        // when the layout lacks this id. The same view is then cast and kept for its listener.
        view = Utils.findRequiredView(source, R.id.complete, "field 'complete' and method 'onViewClicked'");
        target.complete = Utils.castView(view, R.id.complete, "field 'complete'", TextView.class);
        view2131296709 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.goActivitySquare, "field 'goActivitySquare' and method 'onViewClicked'");
        target.goActivitySquare = Utils.castView(view, R.id.goActivitySquare, "field 'goActivitySquare'", TextView.class);
        view2131297054 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CreateActtivityCompleteActivity target = this.target;
        // Calling unbind twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.complete = null;
        target.goActivitySquare = null;

        // Detaching the listeners before dropping the references stops later taps from reaching
        // the unbound activity.
        view2131296709.setOnClickListener(null);
        view2131296709 = null;
        view2131297054.setOnClickListener(null);
        view2131297054 = null;
    }
}
