/*
 * Connects CreateDatingInfoActivity's annotated fields to views found under a root view and sends
 * taps on four of them to onViewClicked(View). The one-argument constructor uses the activity
 * window's decor view as that root. Each clickable view is also stored in a view7f... field, so
 * unbind can remove its listener after clearing the activity's fields. unbind works once; a second
 * call throws IllegalStateException because target is already null.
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

public class CreateDatingInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, held until unbind sets it to null.
   */
  private CreateDatingInfoActivity target;

  private View view7f090112;

  private View view7f0905d2;

  private View view7f090862;

  private View view7f090515;

  public CreateDatingInfoActivity_ViewBinding(CreateDatingInfoActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public CreateDatingInfoActivity_ViewBinding(final CreateDatingInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is absent or not of the requested type, so a
    // layout missing any of these views fails at bind time.
    target.selectImageRecyclerView = Utils.findRequiredViewAsType(source, R.id.selectImageRecyclerView, "field 'selectImageRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.backButton, "field 'backButton' and method 'onViewClicked'");
    target.backButton = Utils.castView(view, R.id.backButton, "field 'backButton'", ImageView.class);
    view7f090112 = view;
    // Each click passes the clicked view to onViewClicked(View), which then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityTitle = Utils.findRequiredViewAsType(source, R.id.activityTitle, "field 'activityTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.putDating, "field 'putDating' and method 'onViewClicked'");
    target.putDating = Utils.castView(view, R.id.putDating, "field 'putDating'", TextView.class);
    view7f0905d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.theme = Utils.findRequiredViewAsType(source, R.id.theme, "field 'theme'", TextView.class);
    view = Utils.findRequiredView(source, R.id.time, "field 'time' and method 'onViewClicked'");
    target.time = Utils.castView(view, R.id.time, "field 'time'", TextView.class);
    view7f090862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.object, "field 'object' and method 'onViewClicked'");
    target.object = Utils.castView(view, R.id.object, "field 'object'", TextView.class);
    view7f090515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateDatingInfoActivity target = this.target;
    // The null check makes a second unbind fail loudly instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectImageRecyclerView = null;
    target.backButton = null;
    target.activityTitle = null;
    target.putDating = null;
    target.theme = null;
    target.time = null;
    target.object = null;

    // Removes each listener so the views no longer call into the unbound activity, then drops the
    // view reference.
    view7f090112.setOnClickListener(null);
    view7f090112 = null;
    view7f0905d2.setOnClickListener(null);
    view7f0905d2 = null;
    view7f090862.setOnClickListener(null);
    view7f090862 = null;
    view7f090515.setOnClickListener(null);
    view7f090515 = null;
  }
}
