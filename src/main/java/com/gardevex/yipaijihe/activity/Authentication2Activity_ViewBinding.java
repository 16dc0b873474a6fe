/*
 * Wires Authentication2Activity's view fields and click handling to its view tree, and undoes that
 * wiring on unbind. The constructor looks up each required view in the source view and stores it
 * on the activity. For the three clickable views it attaches a DebouncingOnClickListener that
 * forwards to onViewClicked, and keeps the view in its own field so unbind can detach the listener
 * later.
 */
package com.gardevex.yipaijihe.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardevex.yipaijihe.R;

public class Authentication2Activity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
     */
    private Authentication2Activity target;
    private View view7f0900e4;
    private View view7f090674;
    private View view7f0900e3;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set when this runs.
     */
    @UiThread
    public Authentication2Activity_ViewBinding(Authentication2Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Authentication2Activity_ViewBinding(final Authentication2Activity target, View source) {
        this.target = target;
        // findRequiredView throws if the id is absent; the description string names the field and
        // method in that error.
        View view2 = Utils.findRequiredView(source, R.id.backButton, "field 'backButton' and method 'onViewClicked'");
        target.backButton = Utils.castView(view2, R.id.backButton, "field 'backButton'", ImageView.class);
        this.view7f0900e4 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view = Utils.findRequiredView(source, R.id.startDistinguish, "field 'startDistinguish' and method 'onViewClicked'");
        target.startDistinguish = Utils.castView(view, R.id.startDistinguish, "field 'startDistinguish'", TextView.class);
        this.view7f090674 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, io.rong.callkit.R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view3, io.rong.callkit.R.id.back, "field 'back'", LinearLayout.class);
        this.view7f0900e3 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // title has no click handler, so it is looked up and cast in one step and not kept for
        // unbind.
        target.title = Utils.findRequiredViewAsType(source, cn.bar.R.id.title, "field 'title'", ConstraintLayout.class);
    }

    /**
     * Clears target first so a repeat call throws, then nulls the activity's view fields and
     * detaches each listener, so neither object keeps a reference to the other.
     */
    @Override
    @CallSuper
    public void unbind() {
        Authentication2Activity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.backButton = null;
        target.startDistinguish = null;
        target.back = null;
        target.title = null;
        this.view7f0900e4.setOnClickListener(null);
        this.view7f0900e4 = null;
        this.view7f090674.setOnClickListener(null);
        this.view7f090674 = null;
        this.view7f0900e3.setOnClickListener(null);
        this.view7f0900e3 = null;
    }
}
