/*
 * Binds InteractionActivity's back button, tab layout, pager and title bar to views under a root
 * view, and forwards back-button clicks to the no-argument onViewClicked through a debouncing
 * listener. unbind nulls the four fields and removes that listener; a second unbind throws
 * IllegalStateException.
 */
package com.gardevex.yipaijihe.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.gardevex.yipaijihe.R;

public class InteractionActivity_ViewBinding implements Unbinder {
  private InteractionActivity target;

  private View view2131296530;

  public InteractionActivity_ViewBinding(InteractionActivity target) {
    // The decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InteractionActivity_ViewBinding(final InteractionActivity target, View source) {
    this.target = target;

    View view;
    // Throws if backButton is absent or not an ImageView, before any later field is bound.
    view = Utils.findRequiredView(source, R.id.backButton, "field 'backButton' and method 'onViewClicked'");
    target.backButton = Utils.castView(view, R.id.backButton, "field 'backButton'", ImageView.class);
    view2131296530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // All four lookups must succeed, or construction throws and no binding is returned.
    target.titles = Utils.findRequiredViewAsType(source, R.id.titles, "field 'titles'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    InteractionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.titles = null;

    // Detaching the listener drops its reference to the activity.
    view2131296530.setOnClickListener(null);
    view2131296530 = null;
  }
}
