/*
 * Binds RechargeActivity's views from a root view into the activity's fields and sends clicks on
 * the back and pay views to target.onViewClicked through debouncing listeners. Create it once the
 * layout is set, and call unbind once to undo it.
 */
package com.gardevex.yipaijihe.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View view2131296529;

  private View view2131297624;

  /**
   * Uses the window's decor view as the root, so setContentView must already have run; otherwise
   * findRequiredView throws for the missing ids.
   */
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131296529, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, 2131296529, "field 'back'", ImageView.class);
    // The clicked views are kept in their own fields so unbind can detach their listeners after
    // the target's fields are cleared.
    view2131296529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, 2131297715, "field 'priceText'", TextView.class);
    view = Utils.findRequiredView(source, com.gardevex.yipaijihe.R.id.pay, "field 'pay' and method 'onViewClicked'");
    target.pay = Utils.castView(view, com.gardevex.yipaijihe.R.id.pay, "field 'pay'", TextView.class);
    view2131297624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // A second unbind throws here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.message = null;
    target.priceText = null;
    target.pay = null;

    // The listeners are cleared through the saved views, since target.back and target.pay were
    // nulled above.
    view2131296529.setOnClickListener(null);
    view2131296529 = null;
    view2131297624.setOnClickListener(null);
    view2131297624 = null;
  }
}
