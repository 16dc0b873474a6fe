/*
 * Links PhotoViewPagerDynamicActivity's annotated fields to views found by id under a source view,
 * and routes clicks on the head, follow, speak, backButton, more and likeImg views to its
 * onViewClicked. The constructor must run after the activity's layout is set, since every lookup
 * is required. unbind undoes all of this in one pass and may be called only once.
 */
package com.gardevex.yipaijihe.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.view.CircleImageView;

public class PhotoViewPagerDynamicActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that is how a second unbind is detected.
   */
  private PhotoViewPagerDynamicActivity target;

  /**
   * Each of these six view fields keeps a view that was given a click listener, so unbind can
   * detach it later; they are assigned only in the constructor.
   */
  private View view2131297086;

  private View view2131297000;

  private View view2131296530;

  private View view2131297468;

  private View view2131297332;

  private View view2131298268;

  public PhotoViewPagerDynamicActivity_ViewBinding(PhotoViewPagerDynamicActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's current layout.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoViewPagerDynamicActivity_ViewBinding(final PhotoViewPagerDynamicActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so a layout change shows up at bind time.
    target.photoViewPager = Utils.findRequiredViewAsType(source, R.id.photoViewPager, "field 'photoViewPager'", ViewPager.class);
    // For clickable fields the view is found once, cast into the field, stored for unbind, and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.head, "field 'head' and method 'onViewClicked'");
    target.head = Utils.castView(view, R.id.head, "field 'head'", CircleImageView.class);
    view2131297086 = view;
    // DebouncingOnClickListener filters rapid repeated taps before doClick passes the view to
    // onViewClicked, which chooses the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.follow, "field 'follow' and method 'onViewClicked'");
    target.follow = Utils.castView(view, R.id.follow, "field 'follow'", TextView.class);
    view2131297000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTexts = Utils.findRequiredViewAsType(source, R.id.titleTexts, "field 'titleTexts'", TextView.class);
    view = Utils.findRequiredView(source, R.id.speak, "field 'speak' and method 'onViewClicked'");
    target.speak = Utils.castView(view, R.id.speak, "field 'speak'", TextView.class);
    view2131298268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fabulousText = Utils.findRequiredViewAsType(source, R.id.fabulousText, "field 'fabulousText'", TextView.class);
    target.fabulous = Utils.findRequiredViewAsType(source, R.id.fabulous, "field 'fabulous'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.backButton, "field 'backButton' and method 'onViewClicked'");
    target.backButton = Utils.castView(view, R.id.backButton, "field 'backButton'", ImageView.class);
    view2131296530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dotRecyclerView = Utils.findRequiredViewAsType(source, R.id.dotRecyclerView, "field 'dotRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", ImageView.class);
    view2131297468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.buttom = Utils.findRequiredViewAsType(source, R.id.buttom, "field 'buttom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.likeImg, "field 'likeImg' and method 'onViewClicked'");
    target.likeImg = Utils.castView(view, R.id.likeImg, "field 'likeImg'", ImageView.class);
    view2131297332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoViewPagerDynamicActivity target = this.target;
    // A second unbind throws IllegalStateException because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.photoViewPager = null;
    target.head = null;
    target.name = null;
    target.time = null;
    target.follow = null;
    target.titleTexts = null;
    target.speak = null;
    target.fabulousText = null;
    target.fabulous = null;
    target.backButton = null;
    target.dotRecyclerView = null;
    target.more = null;
    target.buttom = null;
    target.likeImg = null;

    // Each listener is removed because every anonymous listener refers back to the activity; the
    // stored view reference is then dropped.
    view2131297086.setOnClickListener(null);
    view2131297086 = null;
    view2131297000.setOnClickListener(null);
    view2131297000 = null;
    view2131296530.setOnClickListener(null);
    view2131296530 = null;
    view2131297468.setOnClickListener(null);
    view2131297468 = null;
    view2131297332.setOnClickListener(null);
    view2131297332 = null;
    view2131298268.setOnClickListener(null);
    view2131298268 = null;
  }
}
