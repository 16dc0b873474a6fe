/*
 * Binds VerificationActivity's views by id and sends clicks on six of them to onViewClicked. The
 * one-argument constructor uses the window's decor view as the root to search. Each clickable view
 * is kept in a field so that unbind can remove its listener. unbind clears the activity's view
 * fields and may run only once; a second call throws IllegalStateException.
 */
package com.gardevex.yipaijihe.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.view.PwdEditText;

public class VerificationActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind and then marks the bindings as already cleared.
   */
  private VerificationActivity target;

  /**
   * These fields hold the views that received click listeners, so unbind can detach them later.
   */
  private View view2131296711;

  private View view2131296435;

  private View view2131296440;

  private View view2131297308;

  private View view2131296483;

  private View view2131296428;

  @UiThread
  public VerificationActivity_ViewBinding(VerificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationActivity_ViewBinding(final VerificationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string goes
    // into that error message.
    view = Utils.findRequiredView(source, R.id.determine, "field 'determine' and method 'onViewClicked'");
    target.determine = Utils.castView(view, R.id.determine, "field 'determine'", ImageView.class);
    view2131296711 = view;
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled, so rapid taps do not run onViewClicked twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree, "field 'agree' and method 'onViewClicked'");
    target.agree = Utils.castView(view, R.id.agree, "field 'agree'", ImageView.class);
    view2131296435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement, "field 'agreement' and method 'onViewClicked'");
    target.agreement = Utils.castView(view, R.id.agreement, "field 'agreement'", TextView.class);
    view2131296440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.policy, "field 'policy' and method 'onViewClicked'");
    target.policy = Utils.castView(view, R.id.policy, "field 'policy'", TextView.class);
    view2131297308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The code and sendPhones views get no listener, so no view field is kept for them.
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", PwdEditText.class);
    target.sendPhones = Utils.findRequiredViewAsType(source, R.id.sendPhones, "field 'sendPhones'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    view2131296483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.again, "field 'again' and method 'onViewClicked'");
    target.again = Utils.castView(view, R.id.again, "field 'again'", TextView.class);
    view2131296428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerificationActivity target = this.target;
    // Checked before anything is cleared, so a second unbind fails at once instead of touching
    // null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.determine = null;
    target.agree = null;
    target.agreement = null;
    target.policy = null;
    target.code = null;
    target.sendPhones = null;
    target.back = null;
    target.again = null;

    // Removing the listeners means the views no longer hold the activity through the anonymous
    // classes.
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
    view2131296435.setOnClickListener(null);
    view2131296435 = null;
    view2131296440.setOnClickListener(null);
    view2131296440 = null;
    view2131297308.setOnClickListener(null);
    view2131297308 = null;
    view2131296483.setOnClickListener(null);
    view2131296483 = null;
    view2131296428.setOnClickListener(null);
    view2131296428 = null;
  }
}
