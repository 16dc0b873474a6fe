/*
 * Binds the close text, title and application list of ProApplicationActivity2 and routes taps on
 * the close text to its no-argument onViewClicked. The constructor looks up each view under the
 * source view, checks its type and assigns it to the activity. unbind may run only once: it nulls
 * the three fields and removes the listener.
 */
package com.gardevex.yipaijihe.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardevex.yipaijihe.R;

public class ProApplicationActivity2_ViewBinding implements Unbinder {
  private ProApplicationActivity2 target;

  private View view2131297327;

  public ProApplicationActivity2_ViewBinding(ProApplicationActivity2 target) {
    // Searches from the window's decor view, so the ids must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public ProApplicationActivity2_ViewBinding(final ProApplicationActivity2 target, View source) {
    this.target = target;

    View view;
    // A missing leftText id throws here rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.leftText, "field 'leftText' and method 'onViewClicked'");
    target.leftText = Utils.castView(view, R.id.leftText, "field 'leftText'", TextView.class);
    view2131297327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view, since only one view in this screen is clickable.
        target.onViewClicked();
      }
    });
    target.activityTitle = Utils.findRequiredViewAsType(source, R.id.activityTitle, "field 'activityTitle'", TextView.class);
    target.applicationList = Utils.findRequiredViewAsType(source, R.id.applicationList, "field 'applicationList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProApplicationActivity2 target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftText = null;
    target.activityTitle = null;
    target.applicationList = null;

    // Detaching the listener drops the view's reference to the activity.
    view2131297327.setOnClickListener(null);
    view2131297327 = null;
  }
}
