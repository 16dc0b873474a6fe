/*
 * Binds the JobCrerateActivity layout views to the activity's fields and sends clicks on leftText
 * and rightText to its onViewClicked(View), then undoes all of it in unbind. The constructor finds
 * each required view in the source tree and casts it to the declared type. It also keeps the two
 * clickable views in fields so unbind can detach their listeners later. unbind works only once; a
 * second call throws IllegalStateException because target is already null.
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

public class JobCrerateActivity_ViewBinding implements Unbinder {
  private JobCrerateActivity target;

  /**
   * Kept only so unbind can remove the click listener from leftText; view7f0905b6 does the same
   * for rightText.
   */
  private View view7f090325;

  private View view7f0905b6;

  @UiThread
  public JobCrerateActivity_ViewBinding(JobCrerateActivity target) {
    // The one-argument form searches from the window's decor view, so every bound id must exist
    // somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobCrerateActivity_ViewBinding(final JobCrerateActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.leftText, "field 'leftText' and method 'onViewClicked'");
    target.leftText = Utils.castView(view, R.id.leftText, "field 'leftText'", TextView.class);
    view7f090325 = view;
    // DebouncingOnClickListener passes the tapped view itself to doClick, which lets one
    // onViewClicked handler serve both leftText and rightText.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityTitle = Utils.findRequiredViewAsType(source, R.id.activityTitle, "field 'activityTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rightText, "field 'rightText' and method 'onViewClicked'");
    target.rightText = Utils.castView(view, R.id.rightText, "field 'rightText'", TextView.class);
    view7f0905b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.sizeNum = Utils.findRequiredViewAsType(source, R.id.sizeNum, "field 'sizeNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobCrerateActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftText = null;
    target.activityTitle = null;
    target.rightText = null;
    target.editText = null;
    target.sizeNum = null;

    // Removing the listener drops the anonymous listener's reference to the activity, which it
    // holds through the captured target.
    view7f090325.setOnClickListener(null);
    view7f090325 = null;
    view7f0905b6.setOnClickListener(null);
    view7f0905b6 = null;
  }
}
