/*
 * Butter Knife binding for Authentication3Activity. The constructor looks up each required view by
 * id, assigns it to the activity's package-private fields, and routes clicks on back,
 * againOrConfirm and over into onViewClicked. The clickable views are also kept here so unbind can
 * detach their listeners after it clears the activity's fields; unbind may be called only once.
 */
package com.gardevex.yipaijihe.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardevex.yipaijihe.R;

public class Authentication3Activity_ViewBinding implements Unbinder {
  private Authentication3Activity target;

  /**
   * Held only so unbind can remove the listener; views without a click handler, such as title, are
   * not stored.
   */
  private View backButtonView;

  private View againOrConfirmView;

  private View overView;

  /**
   * Binds against the window's decor view, so setContentView must already have run.
   */
  public Authentication3Activity_ViewBinding(Authentication3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Authentication3Activity_ViewBinding(final Authentication3Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field and method if the id is
    // missing from the layout, and castView throws in the same way when the view is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.backButton, "field 'backButton' and method 'onViewClicked'");
    target.backButton = Utils.castView(view, R.id.backButton, "field 'backButton'", ImageView.class);
    backButtonView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before it re-enables itself on
    // the main thread; this sits on top of the activity's own clickNext check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", ConstraintLayout.class);
    target.failedLayout = Utils.findRequiredViewAsType(source, R.id.failedLayout, "field 'failedLayout'", LinearLayout.class);
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.successLayout, "field 'successLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.againOrConfirm, "field 'againOrConfirm' and method 'onViewClicked'");
    target.againOrConfirm = Utils.castView(view, R.id.againOrConfirm, "field 'againOrConfirm'", TextView.class);
    againOrConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.over, "field 'over' and method 'onViewClicked'");
    target.over = Utils.castView(view, R.id.over, "field 'over'", TextView.class);
    overView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dotLayout = Utils.findRequiredViewAsType(source, R.id.dotLayout, "field 'dotLayout'", ImageView.class);
    target.dotLine = Utils.findRequiredViewAsType(source, R.id.dotLine, "field 'dotLine'", ImageView.class);
    target.dotText = Utils.findRequiredViewAsType(source, R.id.dotText, "field 'dotText'", TextView.class);
    target.dotLine2 = Utils.findRequiredViewAsType(source, R.id.dotLine2, "field 'dotLine2'", ImageView.class);
  }

  @Override
  public void unbind() {
    Authentication3Activity target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.title = null;
    target.failedLayout = null;
    target.successLayout = null;
    target.againOrConfirm = null;
    target.over = null;
    target.dotLayout = null;
    target.dotLine = null;
    target.dotText = null;
    target.dotLine2 = null;

    // Clearing the listeners drops the anonymous classes' reference to the activity, so the views
    // no longer keep it reachable.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    againOrConfirmView.setOnClickListener(null);
    againOrConfirmView = null;
    overView.setOnClickListener(null);
    overView = null;
  }
}
