/*
 * Connects EditNameActivity's five view fields to its layout and sends taps on leftText and
 * rightText to onViewClicked through debouncing listeners. The two clickable views are also kept
 * here so unbind can detach their listeners. unbind clears the activity's fields and may run only
 * once per binding.
 */
package com.gardevex.yipaijihe.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardevex.yipaijihe.R;

public class EditNameActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind nulls it so a repeat call is caught.
     */
    private EditNameActivity target;
    private View view7f090325;
    private View view7f0905b6;

    /**
     * Starts the view search at the decor view, so the layout must already be set.
     */
    @UiThread
    public EditNameActivity_ViewBinding(EditNameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditNameActivity_ViewBinding(final EditNameActivity target, View source) {
        this.target = target;
        // Throws if leftText is absent or is not a TextView; the message string names the field
        // and its handler.
        View view2 = Utils.findRequiredView(source, R.id.leftText, "field 'leftText' and method 'onViewClicked'");
        target.leftText = Utils.castView(view2, R.id.leftText, "field 'leftText'", TextView.class);
        this.view7f090325 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are not stored here, because unbind has no listener to
        // remove from them.
        target.activityTitle = Utils.findRequiredViewAsType(source, R.id.activityTitle, "field 'activityTitle'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.rightText, "field 'rightText' and method 'onViewClicked'");
        target.rightText = Utils.castView(view, R.id.rightText, "field 'rightText'", TextView.class);
        this.view7f0905b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.nameEdit = Utils.findRequiredViewAsType(source, R.id.nameEdit, "field 'nameEdit'", EditText.class);
        target.textSize = Utils.findRequiredViewAsType(source, R.id.textSize, "field 'textSize'", TextView.class);
    }

    /**
     * Clears target before anything else so a second call throws IllegalStateException, then nulls
     * the five fields and removes both listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        EditNameActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.leftText = null;
        target.activityTitle = null;
        target.rightText = null;
        target.nameEdit = null;
        target.textSize = null;
        this.view7f090325.setOnClickListener(null);
        this.view7f090325 = null;
        this.view7f0905b6.setOnClickListener(null);
        this.view7f0905b6 = null;
    }
}
