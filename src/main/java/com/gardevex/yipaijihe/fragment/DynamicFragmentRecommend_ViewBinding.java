/*
 * Finds the three views DynamicFragmentRecommend marks with @BindView inside the inflated layout
 * and stores them in its package-private fields. unbind sets them back to null.
 * Utils.findRequiredViewAsType throws if an id is missing or the view has the wrong type.
 */
package com.gardevex.yipaijihe.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardevex.yipaijihe.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class DynamicFragmentRecommend_ViewBinding implements Unbinder {
  private DynamicFragmentRecommend target;

  @UiThread
  public DynamicFragmentRecommend_ViewBinding(DynamicFragmentRecommend target, View source) {
    this.target = target;

    target.refrershHeader = Utils.findRequiredViewAsType(source, R.id.refrershHeader, "field 'refrershHeader'", ClassicsHeader.class);
    target.dynamicRecyclerView = Utils.findRequiredViewAsType(source, R.id.dynamicRecyclerView, "field 'dynamicRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicFragmentRecommend target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, which is what lets a repeated call be detected above.
    this.target = null;

    target.refrershHeader = null;
    target.dynamicRecyclerView = null;
    target.refreshLayout = null;
  }
}
