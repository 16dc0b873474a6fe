/*
 * Binds the three views DynamicFragmentSameCity needs from its inflated layout and sets them back
 * to null on unbind.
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

public class DynamicFragmentSameCity_ViewBinding implements Unbinder {
  private DynamicFragmentSameCity target;

  /**
   * Each lookup throws if the id is missing from the layout or the view is not of the requested
   * type.
   */
  @UiThread
  public DynamicFragmentSameCity_ViewBinding(DynamicFragmentSameCity target, View source) {
    this.target = target;

    target.refrershHeader = Utils.findRequiredViewAsType(source, R.id.refrershHeader, "field 'refrershHeader'", ClassicsHeader.class);
    target.dynamicRecyclerView = Utils.findRequiredViewAsType(source, R.id.dynamicRecyclerView, "field 'dynamicRecyclerView'", RecyclerView.class);
    target.refreshRecommend = Utils.findRequiredViewAsType(source, R.id.refreshRecommend, "field 'refreshRecommend'", SmartRefreshLayout.class);
  }

  /**
   * A second call throws IllegalStateException because target is already null, so each binding can
   * be unbound only once.
   */
  @Override
  @CallSuper
  public void unbind() {
    DynamicFragmentSameCity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refrershHeader = null;
    target.dynamicRecyclerView = null;
    target.refreshRecommend = null;
  }
}
