/*
 * Connects GroupActivity's back button, title and RecyclerView fields to views under a root view,
 * and sends back-button clicks to the no-argument onViewClicked through a debouncing listener.
 * unbind nulls those fields and removes the listener, and it throws IllegalStateException if
 * called a second time.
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

public class GroupActivity_ViewBinding implements Unbinder {
  private GroupActivity target;

  private View view2131296530;

  public GroupActivity_ViewBinding(GroupActivity target) {
    // The decor view is the lookup root, so this constructor must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public GroupActivity_ViewBinding(final GroupActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backButton, "field 'backButton' and method 'onViewClicked'");
    target.backButton = Utils.castView(view, R.id.backButton, "field 'backButton'", ImageView.class);
    view2131296530 = view;
    // The clicked view is ignored because the target's handler takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.activityTitle = Utils.findRequiredViewAsType(source, R.id.activityTitle, "field 'activityTitle'", TextView.class);
    // Throws if that id is absent or the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.activityTitle = null;
    target.recyclerView = null;

    // The view was kept in a field so its listener can be removed here.
    view2131296530.setOnClickListener(null);
    view2131296530 = null;
  }
}
