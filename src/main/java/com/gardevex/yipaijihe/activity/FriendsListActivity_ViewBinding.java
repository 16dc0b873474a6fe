/*
 * Wires FriendsListActivity's annotated fields and click handler to views in its layout, and
 * undoes that wiring on unbind. The constructor looks up each id under a root view, checks the
 * view's type and stores it in the activity field. For the five clickable ids it also installs a
 * DebouncingOnClickListener that forwards to onViewClicked with the clicked view, and keeps each
 * of those views in its own field. unbind nulls the activity's fields, detaches those listeners
 * and may run only once per binding.
 */
package com.gardevex.yipaijihe.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.view.FriendsScrollview;

public class FriendsListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks a binding that was already
   * released.
   */
  private FriendsListActivity target;

  /**
   * Clickable views are kept in these fields so unbind can still remove their listeners after the
   * target's fields have been nulled.
   */
  private View view2131296530;

  private View view2131297077;

  private View view2131298326;

  private View view2131298327;

  private View view2131298328;

  public FriendsListActivity_ViewBinding(FriendsListActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set, as
    // it is in onCreate after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public FriendsListActivity_ViewBinding(final FriendsListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.backButton, "field 'backButton' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView.
    target.backButton = Utils.castView(view, R.id.backButton, "field 'backButton'", ImageView.class);
    view2131296530 = view;
    // Each click is forwarded with the clicked view, and onViewClicked switches on that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityTitle = Utils.findRequiredViewAsType(source, R.id.activityTitle, "field 'activityTitle'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", FriendsScrollview.class);
    view = Utils.findRequiredView(source, R.id.group, "field 'group' and method 'onViewClicked'");
    target.group = Utils.castView(view, R.id.group, "field 'group'", LinearLayout.class);
    view2131297077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listPage = Utils.findRequiredViewAsType(source, R.id.listPage, "field 'listPage'", ViewPager.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", LinearLayout.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.searchLayout, "field 'searchLayout'", LinearLayout.class);
    target.scrollLayout = Utils.findRequiredViewAsType(source, R.id.scrollLayout, "field 'scrollLayout'", LinearLayout.class);
    // The underline views are bound as plain View, so no type check is made for them.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    view = Utils.findRequiredView(source, R.id.tab1, "field 'tab1' and method 'onViewClicked'");
    target.tab1 = Utils.castView(view, R.id.tab1, "field 'tab1'", LinearLayout.class);
    view2131298326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab2, "field 'tab2' and method 'onViewClicked'");
    target.tab2 = Utils.castView(view, R.id.tab2, "field 'tab2'", LinearLayout.class);
    view2131298327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab3, "field 'tab3' and method 'onViewClicked'");
    target.tab3 = Utils.castView(view, R.id.tab3, "field 'tab3'", LinearLayout.class);
    view2131298328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.friendNum = Utils.findRequiredViewAsType(source, R.id.friendNum, "field 'friendNum'", TextView.class);
    target.followNum = Utils.findRequiredViewAsType(source, R.id.followNum, "field 'followNum'", TextView.class);
    target.fansNum = Utils.findRequiredViewAsType(source, R.id.fansNum, "field 'fansNum'", TextView.class);
  }

  @Override
  public void unbind() {
    FriendsListActivity target = this.target;
    // A second unbind call fails here rather than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.activityTitle = null;
    target.scrollview = null;
    target.group = null;
    target.listPage = null;
    target.tab = null;
    target.searchLayout = null;
    target.scrollLayout = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.tab1 = null;
    target.tab2 = null;
    target.tab3 = null;
    target.friendNum = null;
    target.followNum = null;
    target.fansNum = null;

    // Removing the listeners means the views no longer reach the activity through their click
    // callbacks.
    view2131296530.setOnClickListener(null);
    view2131296530 = null;
    view2131297077.setOnClickListener(null);
    view2131297077 = null;
    view2131298326.setOnClickListener(null);
    view2131298326 = null;
    view2131298327.setOnClickListener(null);
    view2131298327 = null;
    view2131298328.setOnClickListener(null);
    view2131298328 = null;
  }
}
