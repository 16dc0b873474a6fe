/*
 * Binds ReportActivity's views from a root view into its fields: the back button, title texts,
 * both lists, the text input, the title bar and the commit button. Clicks on backButton and
 * commit_tv go through debouncing listeners to target.onViewClicked. unbind clears every field and
 * both listeners, and may run only once.
 */
package com.gardevex.yipaijihe.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardevex.yipaijihe.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View view2131296530;

  private View view2131296706;

  /**
   * Uses the window's decor view as the root, so the activity must have set its layout first;
   * findRequiredView throws for any id it cannot find.
   */
  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backButton, "field 'backButton' and method 'onViewClicked'");
    target.backButton = Utils.castView(view, R.id.backButton, "field 'backButton'", ImageView.class);
    // The back view is stored so unbind can remove its listener after target.backButton is nulled.
    view2131296530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each required lookup throws if the id is missing or the view is not of the given class, so a
    // layout change that drops or retypes one of these views fails at bind time.
    target.activityTitle = Utils.findRequiredViewAsType(source, R.id.activityTitle, "field 'activityTitle'", TextView.class);
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.titleRightText, "field 'titleRightText'", TextView.class);
    target.reportTextList = Utils.findRequiredViewAsType(source, R.id.reportTextList, "field 'reportTextList'", RecyclerView.class);
    target.reportImgList = Utils.findRequiredViewAsType(source, R.id.reportImgList, "field 'reportImgList'", RecyclerView.class);
    target.reportText = Utils.findRequiredViewAsType(source, R.id.reportText, "field 'reportText'", EditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.commit_tv, "field 'commit_tv' and method 'onViewClicked'");
    target.commit_tv = Utils.castView(view, R.id.commit_tv, "field 'commit_tv'", TextView.class);
    // The commit view is kept for the same reason as the back view.
    view2131296706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    // A repeated unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.activityTitle = null;
    target.titleRightText = null;
    target.reportTextList = null;
    target.reportImgList = null;
    target.reportText = null;
    target.title = null;
    target.commit_tv = null;

    // Listeners are detached through the saved views; the target's fields were cleared just above.
    view2131296530.setOnClickListener(null);
    view2131296530 = null;
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
  }
}
