/*
 * Looks up JobSelectionActivity's back button, title and list from the given root and assigns them
 * to its fields, then clears those fields again in unbind. No click listeners are attached here;
 * the back button's handler is set in the activity itself. A second unbind throws
 * IllegalStateException because the first one nulls target.
 */
package com.gardevex.yipaijihe.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;

public class JobSelectionActivity_ViewBinding implements Unbinder {
  private JobSelectionActivity target;

  @UiThread
  public JobSelectionActivity_ViewBinding(JobSelectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobSelectionActivity_ViewBinding(JobSelectionActivity target, View source) {
    this.target = target;

    target.backButton = Utils.findRequiredViewAsType(source, com.gardevex.yipaijihe.R.id.backButton, "field 'backButton'", ImageView.class);
    target.activityTitle = Utils.findRequiredViewAsType(source, com.gardevex.yipaijihe.R.id.activityTitle, "field 'activityTitle'", TextView.class);
    // The recyclerView id comes from com.luck.picture.lib.R, matching the annotation on the
    // activity's field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobSelectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.activityTitle = null;
    target.recyclerView = null;
  }
}
