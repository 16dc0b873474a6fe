/*
 * Binds the profit screen's five views onto ProfitActivity and sends taps on back, exchange and
 * detailed to the activity's onViewClicked(View), which switches on the view id. Each required
 * view is looked up under the source view and type-checked before it is assigned. The balance and
 * amount texts get no listener. unbind may run only once: it clears the five fields and then
 * detaches and forgets the three clickable views.
 */
package com.gardevex.yipaijihe.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardevex.yipaijihe.R;

public class ProfitActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null as a sign that it was already
   * called.
   */
  private ProfitActivity target;

  /**
   * One field per clickable view, kept only so that unbind can remove its listener.
   */
  private View view2131296529;

  private View view2131296944;

  private View view2131296801;

  public ProfitActivity_ViewBinding(ProfitActivity target) {
    // Uses the decor view of the activity's window as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ProfitActivity_ViewBinding(final ProfitActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, with a message that names both the field and
    // the method.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296529 = view;
    // All three listeners forward the clicked view, so the activity's switch needs a case for each
    // of these ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.exchangeAmount = Utils.findRequiredViewAsType(source, R.id.exchangeAmount, "field 'exchangeAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exchange, "field 'exchange' and method 'onViewClicked'");
    target.exchange = Utils.castView(view, R.id.exchange, "field 'exchange'", LinearLayout.class);
    view2131296944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detailed, "field 'detailed' and method 'onViewClicked'");
    target.detailed = Utils.castView(view, R.id.detailed, "field 'detailed'", TextView.class);
    view2131296801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProfitActivity target = this.target;
    // A repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.balance = null;
    target.exchangeAmount = null;
    target.exchange = null;
    target.detailed = null;

    // Each listener is removed before its view reference is dropped, so no view keeps pointing at
    // the activity.
    view2131296529.setOnClickListener(null);
    view2131296529 = null;
    view2131296944.setOnClickListener(null);
    view2131296944 = null;
    view2131296801.setOnClickListener(null);
    view2131296801 = null;
  }
}
