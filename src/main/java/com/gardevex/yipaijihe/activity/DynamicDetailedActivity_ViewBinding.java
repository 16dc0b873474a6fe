/*
 * Connects DynamicDetailedActivity's fields to views found under a source view and routes three
 * clicks back to the activity. The constructor looks up each required view, stores it in the
 * matching field and, for a clickable view, keeps its own reference and sets a debouncing
 * listener. unbind reverses this once, clearing the activity's fields and then the listeners.
 */
package com.gardevex.yipaijihe.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardevex.yipaijihe.R;

/**
 * Binds DynamicDetailedActivity's views: back and more go to onViewClicked(View), send to
 * onViewClicked().
 */
public class DynamicDetailedActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private DynamicDetailedActivity target;

  /**
   * Each clickable view is also kept here so unbind can remove its listener after the activity's
   * field has been cleared.
   */
  private View viewBackButton;

  private View viewMore;

  private View viewSendComment;

  public DynamicDetailedActivity_ViewBinding(DynamicDetailedActivity target) {
    // With no source given, lookups run from the window's decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DynamicDetailedActivity_ViewBinding(final DynamicDetailedActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing from the layout, and the quoted field name
    // goes into the message.
    target.activityTitle = Utils.findRequiredViewAsType(source, R.id.activityTitle, "field 'activityTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", ImageView.class);
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.inputComment = Utils.findRequiredViewAsType(source, R.id.inputComment, "field 'inputComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sendComment, "field 'sendComment' and method 'onViewClicked'");
    target.sendComment = Utils.castView(view, R.id.sendComment, "field 'sendComment'", TextView.class);
    viewSendComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The send button calls the no-argument onViewClicked, unlike more and back, which pass
        // the clicked view.
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onViewClicked'");
    target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", ImageView.class);
    viewBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicDetailedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitle = null;
    target.more = null;
    target.recyclerview = null;
    target.inputComment = null;
    target.sendComment = null;
    target.title = null;
    target.backButton = null;

    // The listeners capture target, so removing them stops the views from holding the activity.
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewSendComment.setOnClickListener(null);
    viewSendComment = null;
    viewBackButton.setOnClickListener(null);
    viewBackButton = null;
  }
}
