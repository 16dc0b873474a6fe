/*
 * Binds four views in the fragment's layout to its fields by id and clears them again on unbind;
 * the fragment keeps this Unbinder and calls unbind from onDestroyView.
 */
package com.gardevex.yipaijihe.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardevex.yipaijihe.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.youth.banner.Banner;

public class DynamicFragmentSameNew_ViewBinding implements Unbinder {
  private DynamicFragmentSameNew target;

  public DynamicFragmentSameNew_ViewBinding(DynamicFragmentSameNew target, View source) {
    this.target = target;

    // Each lookup fails if the view is missing from source or is of another type, and the error
    // message names the field.
    target.refrershHeader = Utils.findRequiredViewAsType(source, R.id.refrershHeader, "field 'refrershHeader'", ClassicsHeader.class);
    target.dynamicRecyclerView = Utils.findRequiredViewAsType(source, R.id.dynamicRecyclerView, "field 'dynamicRecyclerView'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.refreshRecommend = Utils.findRequiredViewAsType(source, R.id.refreshRecommend, "field 'refreshRecommend'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DynamicFragmentSameNew target = this.target;
    // Calling unbind a second time throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refrershHeader = null;
    target.dynamicRecyclerView = null;
    target.banner = null;
    target.refreshRecommend = null;
  }
}
