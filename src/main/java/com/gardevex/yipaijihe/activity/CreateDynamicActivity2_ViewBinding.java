/*
 * Binds CreateDynamicActivity2's twelve view fields to its layout and routes taps on seven of them
 * to the activity's onViewClicked. Five views are only looked up and typed: root,
 * controlViewPager, the two RecyclerViews and dynamicTitle. The seven clickable ones are looked
 * up, cast, given a DebouncingOnClickListener and remembered in this object's own fields. unbind
 * reverses all of it, and each binding allows one unbind only, since a second call throws.
 */
package com.gardevex.yipaijihe.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardevex.yipaijihe.R;

public class CreateDynamicActivity2_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the guard at the top of unbind relies on this.
     */
    private CreateDynamicActivity2 target;
    /**
     * Each of the seven View fields here holds one clickable view so unbind can remove its
     * listener. They must stay in step with the click bindings in the constructor.
     */
    private View view7f0900e4;
    private View view7f0905a7;
    private View view7f0906b2;
    private View view7f0901b7;
    private View view7f0900a4;
    private View view7f090010;
    private View view7f090013;

    /**
     * Searches from the decor view, so setContentView must already have run on the activity.
     */
    @UiThread
    public CreateDynamicActivity2_ViewBinding(CreateDynamicActivity2 target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateDynamicActivity2_ViewBinding(final CreateDynamicActivity2 target, View source) {
        this.target = target;
        // root's id comes from com.umeng.R rather than the app's R, so the inflated layout must
        // contain a view with that id or this line throws.
        target.root = Utils.findRequiredViewAsType(source, com.umeng.R.id.root, "field 'root'", ConstraintLayout.class);
        target.controlViewPager = Utils.findRequiredViewAsType(source, R.id.controlViewPager, "field 'controlViewPager'", ViewPager.class);
        target.sreRecyclerView = Utils.findRequiredViewAsType(source, R.id.sreRecyclerView, "field 'sreRecyclerView'", RecyclerView.class);
        target.lableRecyclerView = Utils.findRequiredViewAsType(source, R.id.lableRecyclerView, "field 'lableRecyclerView'", RecyclerView.class);
        // findRequiredView throws when the id is missing, using the message string to name the
        // field and method. castView then throws if the view is not a TextView.
        View view = Utils.findRequiredView(source, R.id.backButton, "field 'backButton' and method 'onViewClicked'");
        target.backButton = Utils.castView(view, R.id.backButton, "field 'backButton'", TextView.class);
        this.view7f0900e4 = view;
        // All seven listeners forward to the same onViewClicked, which has to tell the views apart
        // by their ids.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.release, "field 'release' and method 'onViewClicked'");
        target.release = Utils.castView(view2, R.id.release, "field 'release'", TextView.class);
        this.view7f0905a7 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // textLocation and delLocation are both clickable, each with its own listener and its own
        // stored field for unbind.
        View view3 = Utils.findRequiredView(source, R.id.textLocation, "field 'textLocation' and method 'onViewClicked'");
        target.textLocation = Utils.castView(view3, R.id.textLocation, "field 'textLocation'", TextView.class);
        this.view7f0906b2 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.delLocation, "field 'delLocation' and method 'onViewClicked'");
        target.delLocation = Utils.castView(view4, R.id.delLocation, "field 'delLocation'", ImageView.class);
        this.view7f0901b7 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.addLable, "field 'addLable' and method 'onViewClicked'");
        target.addLable = Utils.castView(view5, R.id.addLable, "field 'addLable'", TextView.class);
        this.view7f0900a4 = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Microphone and Photo are cast to ImageView. A change of view type in the layout must be
        // matched here and in the activity's field types, or castView throws at bind time.
        View view6 = Utils.findRequiredView(source, R.id.Microphone, "field 'Microphone' and method 'onViewClicked'");
        target.Microphone = Utils.castView(view6, R.id.Microphone, "field 'Microphone'", ImageView.class);
        this.view7f090010 = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.Photo, "field 'Photo' and method 'onViewClicked'");
        target.Photo = Utils.castView(view7, R.id.Photo, "field 'Photo'", ImageView.class);
        this.view7f090013 = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // dynamicTitle has no click handler, so it is bound in one step and not stored for unbind.
        target.dynamicTitle = Utils.findRequiredViewAsType(source, R.id.dynamicTitle, "field 'dynamicTitle'", EditText.class);
    }

    /**
     * Throws IllegalStateException if called twice. Otherwise it nulls all twelve activity fields
     * first, then detaches and drops each of the seven listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        CreateDynamicActivity2 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.root = null;
        target.controlViewPager = null;
        target.sreRecyclerView = null;
        target.lableRecyclerView = null;
        target.backButton = null;
        target.release = null;
        target.textLocation = null;
        target.delLocation = null;
        target.addLable = null;
        target.Microphone = null;
        target.Photo = null;
        target.dynamicTitle = null;
        // Setting the listener to null matters because each listener holds the activity, so a view
        // that outlives this binding would still reach it.
        this.view7f0900e4.setOnClickListener(null);
        this.view7f0900e4 = null;
        this.view7f0905a7.setOnClickListener(null);
        this.view7f0905a7 = null;
        this.view7f0906b2.setOnClickListener(null);
        this.view7f0906b2 = null;
        this.view7f0901b7.setOnClickListener(null);
        this.view7f0901b7 = null;
        this.view7f0900a4.setOnClickListener(null);
        this.view7f0900a4 = null;
        this.view7f090010.setOnClickListener(null);
        this.view7f090010 = null;
        this.view7f090013.setOnClickListener(null);
        this.view7f090013 = null;
    }
}
