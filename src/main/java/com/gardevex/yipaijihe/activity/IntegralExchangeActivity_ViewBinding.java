/*
 * Binds IntegralExchangeActivity's five fields to views under a root view and routes clicks on
 * back and commit to onViewClicked through debouncing listeners. unbind nulls the fields, detaches
 * both listeners and throws if run a second time.
 */
package com.gardevex.yipaijihe.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class IntegralExchangeActivity_ViewBinding implements Unbinder {
  private IntegralExchangeActivity target;

  private View view2131296529;

  private View view2131296704;

  public IntegralExchangeActivity_ViewBinding(IntegralExchangeActivity target) {
    // Looks views up under the window's decor view, which holds them only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralExchangeActivity_ViewBinding(final IntegralExchangeActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if back is missing; castView then throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, com.gardevex.yipaijihe.R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, com.gardevex.yipaijihe.R.id.back, "field 'back'", ImageView.class);
    view2131296529 = view;
    // Both listeners pass the clicked view, and onViewClicked tells back from commit by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // R here is the imported io.rong.imkit.R, so message is looked up by that library's id. Every
    // other id is written as com.gardevex.yipaijihe.R.
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, com.gardevex.yipaijihe.R.id.money, "field 'money'", TextView.class);
    // Bound as EditText because the activity reads its text on commit.
    target.aliPayNumber = Utils.findRequiredViewAsType(source, com.gardevex.yipaijihe.R.id.aliPayNumber, "field 'aliPayNumber'", EditText.class);
    view = Utils.findRequiredView(source, com.gardevex.yipaijihe.R.id.commit, "field 'commit' and method 'onViewClicked'");
    target.commit = Utils.castView(view, com.gardevex.yipaijihe.R.id.commit, "field 'commit'", TextView.class);
    view2131296704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntegralExchangeActivity target = this.target;
    // target is null only after an earlier unbind, so repeated calls stop here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.message = null;
    target.money = null;
    target.aliPayNumber = null;
    target.commit = null;

    // The stored views let unbind drop the listeners that reference the activity.
    view2131296529.setOnClickListener(null);
    view2131296529 = null;
    view2131296704.setOnClickListener(null);
    view2131296704 = null;
  }
}
