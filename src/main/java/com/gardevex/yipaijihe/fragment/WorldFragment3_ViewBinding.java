/*
 * Binds WorldFragment3's annotated fields to views in its inflated layout and routes four header
 * clicks to onViewClicked. The constructor looks up each required view by id, casts it to the
 * field's type and assigns it. The four clickable views are also kept in fields, so unbind can
 * later detach their listeners. unbind nulls every bound field on the fragment and can succeed
 * only once.
 */
package com.gardevex.yipaijihe.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardevex.yipaijihe.R;

public class WorldFragment3_ViewBinding implements Unbinder {
  private WorldFragment3 target;

  /**
   * Kept only so unbind can remove the click listener from the sex view; the three view fields
   * below do the same for getLocation, recommend and onLine.
   */
  private View view7f09063d;

  private View view7f09025e;

  private View view7f09058d;

  private View view7f0903d7;

  @UiThread
  public WorldFragment3_ViewBinding(final WorldFragment3 target, View source) {
    this.target = target;

    View view;
    // The title id comes from cn.bar.R, a different resource class from the rest. A lookup fails
    // with the quoted description if the view is absent, so every field here must exist in the
    // layout.
    target.title = Utils.findRequiredViewAsType(source, cn.bar.R.id.title, "field 'title'", ConstraintLayout.class);
    target.worldRecyclerView = Utils.findRequiredViewAsType(source, R.id.worldRecyclerView, "field 'worldRecyclerView'", RecyclerView.class);
    // Clickable views are first looked up untyped, so the same View can be stored for unbinding
    // and then cast for the field.
    view = Utils.findRequiredView(source, R.id.sex, "field 'sex' and method 'onViewClicked'");
    target.sex = Utils.castView(view, R.id.sex, "field 'sex'", ImageView.class);
    view7f09063d = view;
    // The debouncing listener drops clicks that follow another too closely; onViewClicked then
    // applies its own clickNext() check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.getLocation, "field 'getLocation' and method 'onViewClicked'");
    target.getLocation = Utils.castView(view, R.id.getLocation, "field 'getLocation'", TextView.class);
    view7f09025e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", LinearLayout.class);
    target.recommendText = Utils.findRequiredViewAsType(source, R.id.recommendText, "field 'recommendText'", TextView.class);
    target.recommendView = Utils.findRequiredView(source, R.id.recommendView, "field 'recommendView'");
    view = Utils.findRequiredView(source, R.id.recommend, "field 'recommend' and method 'onViewClicked'");
    target.recommend = Utils.castView(view, R.id.recommend, "field 'recommend'", LinearLayout.class);
    view7f09058d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.onLineText = Utils.findRequiredViewAsType(source, R.id.onLineText, "field 'onLineText'", TextView.class);
    target.onLineView = Utils.findRequiredView(source, R.id.onLineView, "field 'onLineView'");
    view = Utils.findRequiredView(source, R.id.onLine, "field 'onLine' and method 'onViewClicked'");
    target.onLine = Utils.castView(view, R.id.onLine, "field 'onLine'", LinearLayout.class);
    view7f0903d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.worldViewPager = Utils.findRequiredViewAsType(source, R.id.worldViewPager, "field 'worldViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorldFragment3 target = this.target;
    // A second unbind finds target already null and throws. target is cleared first, so no later
    // call can reach the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.worldRecyclerView = null;
    target.sex = null;
    target.getLocation = null;
    target.errorLayout = null;
    target.recommendText = null;
    target.recommendView = null;
    target.recommend = null;
    target.onLineText = null;
    target.onLineView = null;
    target.onLine = null;
    target.worldViewPager = null;

    // Detaching the listeners drops the references to the fragment that the anonymous listener
    // classes hold through target.
    view7f09063d.setOnClickListener(null);
    view7f09063d = null;
    view7f09025e.setOnClickListener(null);
    view7f09025e = null;
    view7f09058d.setOnClickListener(null);
    view7f09058d = null;
    view7f0903d7.setOnClickListener(null);
    view7f0903d7 = null;
  }
}
