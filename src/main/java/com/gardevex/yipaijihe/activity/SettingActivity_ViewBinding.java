/*
 * Looks up SettingActivity's views by id, stores them in the activity's fields, and sends clicks
 * on nine of them to the single handler onViewClicked, which has to tell them apart by view id.
 * All lookups run once in the two-argument constructor against a source view. The one-argument
 * form passes the window's decor view, so setContentView must already have run. Each clickable
 * view is also kept in a field here because unbind() needs it to detach the listener after
 * clearing the activity's fields, and unbind() may run only once.
 */
package com.gardevex.yipaijihe.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardevex.yipaijihe.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which treats null as the sign that the bindings
   * were already cleared.
   */
  private SettingActivity target;

  /**
   * This and the other View fields each keep one clicked view from the constructor, used only by
   * unbind() to remove its listener.
   */
  private View view7f090112;

  private View view7f090157;

  private View view7f090278;

  private View view7f0905b5;

  private View view7f0904a4;

  private View view7f09077a;

  private View view7f090134;

  private View view7f090072;

  private View view7f09021d;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view covers the whole window, so every id below must be present in the content
    // that setContentView installed.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException carrying the given description if the id is
    // absent from the source, so removing one of these ids from the layout fails at bind time
    // instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.backButton, "field 'backButton' and method 'onViewClicked'");
    target.backButton = Utils.castView(view, R.id.backButton, "field 'backButton'", ImageView.class);
    view7f090112 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // delivered, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only: bound to a field but given no listener, so no View is kept for it and unbind()
    // just nulls the field.
    target.activityTitle = Utils.findRequiredViewAsType(source, R.id.activityTitle, "field 'activityTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.editData, "field 'editData' and method 'onViewClicked'");
    target.editData = Utils.castView(view, R.id.editData, "field 'editData'", LinearLayout.class);
    view7f090278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacySetting, "field 'privacySetting' and method 'onViewClicked'");
    target.privacySetting = Utils.castView(view, R.id.privacySetting, "field 'privacySetting'", LinearLayout.class);
    view7f0905b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.messageNotification, "field 'messageNotification' and method 'onViewClicked'");
    target.messageNotification = Utils.castView(view, R.id.messageNotification, "field 'messageNotification'", LinearLayout.class);
    view7f0904a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bugFeedback, "field 'bugFeedback' and method 'onViewClicked'");
    target.bugFeedback = Utils.castView(view, R.id.bugFeedback, "field 'bugFeedback'", LinearLayout.class);
    view7f090157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about, "field 'about' and method 'onViewClicked'");
    target.about = Utils.castView(view, R.id.about, "field 'about'", LinearLayout.class);
    view7f090072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.security, "field 'security' and method 'onViewClicked'");
    target.security = Utils.castView(view, R.id.security, "field 'security'", LinearLayout.class);
    view7f09077a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view with id include lands in the field named title; keep the two paired if either is
    // renamed.
    target.title = Utils.findRequiredViewAsType(source, R.id.include, "field 'title'", ConstraintLayout.class);
    // destruction and blacklist only get listeners and no activity field, so the activity reaches
    // them solely through onViewClicked.
    view = Utils.findRequiredView(source, R.id.destruction, "method 'onViewClicked'");
    view7f09021d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.blacklist, "method 'onViewClicked'");
    view7f090134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local and nulling the field before any other work makes a second call
    // throw instead of repeating the teardown.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.activityTitle = null;
    target.editData = null;
    target.privacySetting = null;
    target.messageNotification = null;
    target.bugFeedback = null;
    target.about = null;
    target.security = null;
    target.title = null;

    // Each listener captures the activity, so removing them cuts the views' references back to it.
    view7f090112.setOnClickListener(null);
    view7f090112 = null;
    view7f090278.setOnClickListener(null);
    view7f090278 = null;
    view7f0905b5.setOnClickListener(null);
    view7f0905b5 = null;
    view7f0904a4.setOnClickListener(null);
    view7f0904a4 = null;
    view7f090157.setOnClickListener(null);
    view7f090157 = null;
    view7f090072.setOnClickListener(null);
    view7f090072 = null;
    view7f09077a.setOnClickListener(null);
    view7f09077a = null;
    view7f09021d.setOnClickListener(null);
    view7f09021d = null;
    view7f090134.setOnClickListener(null);
    view7f090134 = null;
  }
}
