/*
 * Binds DatingActivity's back button, title view and list view under a root view, and sends
 * back-button taps to the no-argument onViewClicked. The one-argument constructor uses the
 * window's decor view as root. unbind clears the three fields and the stored back-button listener,
 * and throws IllegalStateException if called again.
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

public class DatingActivity_ViewBinding implements Unbinder {
  private DatingActivity target;

  /**
   * Keeps the back-button view so unbind can remove its click listener.
   */
  private View view7f090112;

  public DatingActivity_ViewBinding(DatingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DatingActivity_ViewBinding(final DatingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backButton, "field 'backButton' and method 'onViewClicked'");
    target.backButton = Utils.castView(view, R.id.backButton, "field 'backButton'", ImageView.class);
    view7f090112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on, because the activity's handler takes no arguments.
        target.onViewClicked();
      }
    });
    target.activityTitle = Utils.findRequiredViewAsType(source, R.id.activityTitle, "field 'activityTitle'", TextView.class);
    target.datingRecyclerView = Utils.findRequiredViewAsType(source, R.id.datingRecyclerView, "field 'datingRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DatingActivity target = this.target;
    // A second unbind fails here because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.activityTitle = null;
    target.datingRecyclerView = null;

    // Detaches the listener so later taps no longer reach the unbound activity.
    view7f090112.setOnClickListener(null);
    view7f090112 = null;
  }
}
