/*
 * Binds the back button and title of PushOrgOverActivity and makes a tap on the back button call
 * the activity's onViewClicked. unbind may run only once: it clears both fields and removes the
 * listener.
 */
package com.gardevex.yipaijihe.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardevex.yipaijihe.R;

public class PushOrgOverActivity_ViewBinding implements Unbinder {
  private PushOrgOverActivity target;

  private View view2131296530;

  public PushOrgOverActivity_ViewBinding(PushOrgOverActivity target) {
    // Looks up views starting from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PushOrgOverActivity_ViewBinding(final PushOrgOverActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the given description if backButton is missing from the layout.
    view = Utils.findRequiredView(source, R.id.backButton, "field 'backButton' and method 'onViewClicked'");
    target.backButton = Utils.castView(view, R.id.backButton, "field 'backButton'", ImageView.class);
    view2131296530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view, since the back button is the only clickable view.
        target.onViewClicked();
      }
    });
    // The title is only assigned and gets no listener.
    target.activityTitle = Utils.findRequiredViewAsType(source, R.id.activityTitle, "field 'activityTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PushOrgOverActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.activityTitle = null;

    // Detaching the listener removes the view's reference to the activity.
    view2131296530.setOnClickListener(null);
    view2131296530 = null;
  }
}
