/*
 * Connects SelfIntroductionActivity's fields to views found under a source view and sends taps on
 * leftText and rightText to onViewClicked(View), which tells them apart by id. The two clickable
 * views are kept in view7f090325 and view7f0905b6 so unbind can detach their listeners and clear
 * the fields. unbind works once; a second call throws IllegalStateException because target has
 * been nulled.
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

public class SelfIntroductionActivity_ViewBinding implements Unbinder {
  private SelfIntroductionActivity target;

  private View view7f090325;

  private View view7f0905b6;

  @UiThread
  public SelfIntroductionActivity_ViewBinding(SelfIntroductionActivity target) {
    // The decor view is the lookup root, so each listed id must exist in the activity's layout or
    // the required-view lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfIntroductionActivity_ViewBinding(final SelfIntroductionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.leftText, "field 'leftText' and method 'onViewClicked'");
    target.leftText = Utils.castView(view, R.id.leftText, "field 'leftText'", TextView.class);
    view7f090325 = view;
    // DebouncingOnClickListener hands the clicked view to doClick, so both buttons share one
    // handler that switches on the view's id.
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
    // size is the counter label that the activity rewrites on each edit.
    target.size = Utils.findRequiredViewAsType(source, R.id.size, "field 'size'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfIntroductionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftText = null;
    target.activityTitle = null;
    target.rightText = null;
    target.editText = null;
    target.size = null;

    // Detaching the listeners releases the anonymous classes' hold on the activity through the
    // captured target.
    view7f090325.setOnClickListener(null);
    view7f090325 = null;
    view7f0905b6.setOnClickListener(null);
    view7f0905b6 = null;
  }
}
