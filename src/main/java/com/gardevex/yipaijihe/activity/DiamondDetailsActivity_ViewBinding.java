/*
 * ButterKnife view binding for DiamondDetailsActivity: the constructor looks up each required view
 * by id, stores it in the activity's fields and wires the back button to onViewClicked, and unbind
 * reverses that. The one-argument constructor searches the window's decor view, so binding has to
 * follow setContentView.
 */
package com.gardevex.yipaijihe.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardevex.yipaijihe.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DiamondDetailsActivity_ViewBinding implements Unbinder {
  private DiamondDetailsActivity target;

  private View backClickView;

  public DiamondDetailsActivity_ViewBinding(DiamondDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiamondDetailsActivity_ViewBinding(final DiamondDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    // The debouncing listener forwards a tap to onViewClicked; the view is also kept in
    // backClickView so unbind can detach the listener later.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.detailsRecyclerView = Utils.findRequiredViewAsType(source, R.id.detailsRecyclerView, "field 'detailsRecyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DiamondDetailsActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running the teardown twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.detailsRecyclerView = null;
    target.smartRefreshLayout = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
