/*
 * Fills DynamicFragmentFollow's four @BindView fields from the inflated layout and clears them on
 * unbind. No click listeners are attached, so unbind only nulls the fields.
 */
package com.gardevex.yipaijihe.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardevex.yipaijihe.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class DynamicFragmentFollow_ViewBinding implements Unbinder {
  private DynamicFragmentFollow target;

  public DynamicFragmentFollow_ViewBinding(DynamicFragmentFollow target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class.
    target.refrershHeader = Utils.findRequiredViewAsType(source, R.id.refrershHeader, "field 'refrershHeader'", ClassicsHeader.class);
    target.dynamicRecyclerView = Utils.findRequiredViewAsType(source, R.id.dynamicRecyclerView, "field 'dynamicRecyclerView'", RecyclerView.class);
    target.refreshFollow = Utils.findRequiredViewAsType(source, R.id.refreshFollow, "field 'refreshFollow'", SmartRefreshLayout.class);
    target.defectLayout = Utils.findRequiredViewAsType(source, R.id.defectLayout, "field 'defectLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DynamicFragmentFollow target = this.target;
    // unbind can succeed only once; the cleared target makes a second call throw
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refrershHeader = null;
    target.dynamicRecyclerView = null;
    target.refreshFollow = null;
    target.defectLayout = null;
  }
}
