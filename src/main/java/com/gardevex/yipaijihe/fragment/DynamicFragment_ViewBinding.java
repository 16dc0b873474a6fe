/*
 * Connects DynamicFragment to its layout: it fills the tab texts, indicator views, side images,
 * ViewPager and title bar fields, and sends clicks from five of these views to
 * target.onViewClicked. It keeps a reference to each clickable view so unbind can remove the click
 * listeners along with clearing the fields.
 */
package com.gardevex.yipaijihe.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardevex.yipaijihe.R;

public class DynamicFragment_ViewBinding implements Unbinder {
  private DynamicFragment target;

  /**
   * Keeps the clickable view after binding so unbind can remove its listener; the same pattern
   * applies to the four fields that follow.
   */
  private View view7f090324;

  private View view7f09024b;

  private View view7f09058f;

  private View view7f0905d8;

  private View view7f0905b5;

  @UiThread
  public DynamicFragment_ViewBinding(final DynamicFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView then checks that the view is of
    // the type the field expects.
    view = Utils.findRequiredView(source, R.id.leftImg2, "field 'leftImg' and method 'onViewClicked'");
    target.leftImg = Utils.castView(view, R.id.leftImg2, "field 'leftImg'", ImageView.class);
    view7f090324 = view;
    // DebouncingOnClickListener is ButterKnife's click wrapper that drops rapid repeated clicks;
    // all five listeners call the same onViewClicked, which can tell them apart by the view passed
    // in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.followText2, "field 'followText' and method 'onViewClicked'");
    target.followText = Utils.castView(view, R.id.followText2, "field 'followText'", TextView.class);
    view7f09024b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommendText2, "field 'recommendText' and method 'onViewClicked'");
    target.recommendText = Utils.castView(view, R.id.recommendText2, "field 'recommendText'", TextView.class);
    view7f09058f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sameCityText2, "field 'sameCityText' and method 'onViewClicked'");
    target.sameCityText = Utils.castView(view, R.id.sameCityText2, "field 'sameCityText'", TextView.class);
    view7f0905d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three indicator views are bound without click listeners, so they need no saved
    // reference for unbind.
    target.followView = Utils.findRequiredView(source, R.id.followView2, "field 'followView'");
    target.recommendView = Utils.findRequiredView(source, R.id.recommendView2, "field 'recommendView'");
    target.sameCityView = Utils.findRequiredView(source, R.id.sameCityView2, "field 'sameCityView'");
    view = Utils.findRequiredView(source, R.id.rightImg2, "field 'rightImg' and method 'onViewClicked'");
    target.rightImg = Utils.castView(view, R.id.rightImg2, "field 'rightImg'", ImageView.class);
    view7f0905b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Required lookups by type; a missing view or a type mismatch throws when the binding is
    // created.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager2, "field 'viewPager'", ViewPager.class);
    target.dynamicTitle = Utils.findRequiredViewAsType(source, R.id.dynamicTitle, "field 'dynamicTitle'", ConstraintLayout.class);
  }

  /**
   * Clears every bound field on the target, then removes each click listener and drops the stored
   * view; a second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    DynamicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftImg = null;
    target.followText = null;
    target.recommendText = null;
    target.sameCityText = null;
    target.followView = null;
    target.recommendView = null;
    target.sameCityView = null;
    target.rightImg = null;
    target.viewPager = null;
    target.dynamicTitle = null;

    view7f090324.setOnClickListener(null);
    view7f090324 = null;
    view7f09024b.setOnClickListener(null);
    view7f09024b = null;
    view7f09058f.setOnClickListener(null);
    view7f09058f = null;
    view7f0905d8.setOnClickListener(null);
    view7f0905d8 = null;
    view7f0905b5.setOnClickListener(null);
    view7f0905b5 = null;
  }
}
