/*
 * ButterKnife binding for MemberManagerActivity: it finds the back button, the title text and the
 * RecyclerView by id, attaches debouncing click listeners to the first two that forward to
 * onViewClicked, and unbind releases all of them; a second unbind throws.
 */
package com.gardevex.yipaijihe.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardevex.yipaijihe.R;

public class MemberManagerActivity_ViewBinding implements Unbinder {
  private MemberManagerActivity target;

  private View viewBackButton;

  private View viewTitleRightText;

  /**
   * Searches from the window decor view, so the content view must already be set.
   */
  public MemberManagerActivity_ViewBinding(MemberManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberManagerActivity_ViewBinding(final MemberManagerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backButton, "field 'backButton' and method 'onViewClicked'");
    target.backButton = Utils.castView(view, R.id.backButton, "field 'backButton'", ImageView.class);
    viewBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleRightText, "field 'titleRightText' and method 'onViewClicked'");
    target.titleRightText = Utils.castView(view, R.id.titleRightText, "field 'titleRightText'", TextView.class);
    viewTitleRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The RecyclerView only gets a field reference; it has no listener to detach in unbind.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Nulls the target before clearing the fields, so a repeated call hits the
    // IllegalStateException.
    MemberManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.titleRightText = null;
    target.recyclerview = null;

    viewBackButton.setOnClickListener(null);
    viewBackButton = null;
    viewTitleRightText.setOnClickListener(null);
    viewTitleRightText = null;
  }
}
