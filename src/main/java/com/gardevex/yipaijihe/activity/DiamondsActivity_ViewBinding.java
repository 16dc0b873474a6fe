/*
 * ButterKnife view binding for DiamondsActivity: fills the back, detailed, balance and
 * rechargeRecyclerView fields from the source view and routes taps on back and detailed to the
 * same onViewClicked(View) method. The findRequired lookups throw when an id is absent, so the
 * layout must contain all four ids. unbind nulls the fields and removes both click listeners, and
 * a second unbind throws because target is already cleared.
 */
package com.gardevex.yipaijihe.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardevex.yipaijihe.R;

public class DiamondsActivity_ViewBinding implements Unbinder {
  private DiamondsActivity target;

  private View backClickView;

  private View detailedClickView;

  public DiamondsActivity_ViewBinding(DiamondsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiamondsActivity_ViewBinding(final DiamondsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view along, so the shared handler receives whichever of back or
        // detailed was pressed.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detailed, "field 'detailed' and method 'onViewClicked'");
    target.detailed = Utils.castView(view, R.id.detailed, "field 'detailed'", TextView.class);
    detailedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.rechargeRecyclerView = Utils.findRequiredViewAsType(source, R.id.rechargeRecyclerView, "field 'rechargeRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DiamondsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.detailed = null;
    target.balance = null;
    target.rechargeRecyclerView = null;

    // Listeners are removed through the saved click views, since the activity's own fields have
    // already been nulled above.
    backClickView.setOnClickListener(null);
    backClickView = null;
    detailedClickView.setOnClickListener(null);
    detailedClickView = null;
  }
}
