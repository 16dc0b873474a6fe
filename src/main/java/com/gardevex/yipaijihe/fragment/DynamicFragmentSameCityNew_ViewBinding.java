/*
 * Finds the four views DynamicFragmentSameCityNew marks with @BindView, including the banner, and
 * assigns them to its fields; a missing id or a wrong type makes findRequiredViewAsType throw.
 * unbind nulls each field, and the fragment's refresh callback checks for that, while a second
 * unbind throws IllegalStateException.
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
import com.youth.banner.Banner;

public class DynamicFragmentSameCityNew_ViewBinding implements Unbinder {
  private DynamicFragmentSameCityNew target;

  @UiThread
  public DynamicFragmentSameCityNew_ViewBinding(DynamicFragmentSameCityNew target, View source) {
    this.target = target;

    target.refrershHeader = Utils.findRequiredViewAsType(source, R.id.refrershHeader, "field 'refrershHeader'", ClassicsHeader.class);
    target.dynamicRecyclerView = Utils.findRequiredViewAsType(source, R.id.dynamicRecyclerView, "field 'dynamicRecyclerView'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.refreshRecommend = Utils.findRequiredViewAsType(source, R.id.refreshRecommend, "field 'refreshRecommend'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicFragmentSameCityNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that the null check above catches a repeated call.
    this.target = null;

    target.refrershHeader = null;
    target.dynamicRecyclerView = null;
    target.banner = null;
    target.refreshRecommend = null;
  }
}
