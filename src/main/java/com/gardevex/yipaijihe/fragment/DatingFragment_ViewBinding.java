/*
 * Connects DatingFragment's @BindView fields to views in the inflated layout and wires the release
 * view's click to onViewClicked. The constructor fills the fields from the source view; unbind
 * clears them and removes the click listener, and may succeed only once.
 */
package com.gardevex.yipaijihe.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardevex.yipaijihe.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class DatingFragment_ViewBinding implements Unbinder {
  private DatingFragment target;

  /**
   * Kept so unbind can detach the click listener from the release view.
   */
  private View view2131298045;

  public DatingFragment_ViewBinding(final DatingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, so every bound id must exist in
    // the inflated layout.
    target.release = Utils.castView(view = Utils.findRequiredView(source, R.id.release, "field 'release' and method 'onViewClicked'"), R.id.release, "field 'release'", TextView.class);
    view2131298045 = view;
    // DebouncingOnClickListener drops repeated clicks delivered in quick succession, so rapid taps
    // reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", ConstraintLayout.class);
    target.datingRecyclerView = Utils.findRequiredViewAsType(source, R.id.datingRecyclerView, "field 'datingRecyclerView'", RecyclerView.class);
    target.datingRefrershHeader = Utils.findRequiredViewAsType(source, R.id.datingRefrershHeader, "field 'datingRefrershHeader'", ClassicsHeader.class);
    target.datingRefresh = Utils.findRequiredViewAsType(source, R.id.datingRefreshFollow, "field 'datingRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DatingFragment target = this.target;
    // A second unbind finds target already null and throws, because the reference is cleared
    // before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.release = null;
    target.titleBar = null;
    target.datingRecyclerView = null;
    target.datingRefrershHeader = null;
    target.datingRefresh = null;

    view2131298045.setOnClickListener(null);
    view2131298045 = null;
  }
}
