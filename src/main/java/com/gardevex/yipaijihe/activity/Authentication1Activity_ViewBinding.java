/*
 * Attaches Authentication1Activity's views to its fields and sends taps on the back button, photo
 * area and upload button to onViewClicked. The constructor finds each id under the source view and
 * casts it. For the three clickable views it also stores the view and installs a
 * DebouncingOnClickListener, while the rest are looked up and cast in one call. unbind nulls the
 * fields and removes the three listeners, and it can succeed only once per instance.
 */
package com.gardevex.yipaijihe.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardevex.yipaijihe.R;

public class Authentication1Activity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind sees this and throws.
   */
  private Authentication1Activity target;

  private View view2131296530;

  private View view2131298583;

  private View view2131298584;

  public Authentication1Activity_ViewBinding(Authentication1Activity target) {
    // Looks views up under the window's decor view, so the content view must already be set.
    // Authentication1Activity calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public Authentication1Activity_ViewBinding(final Authentication1Activity target, View source) {
    this.target = target;

    View view;
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", ImageView.class);
    // Each required lookup throws if the id is missing under the source view, naming the field in
    // the given text.
    view = Utils.findRequiredView(source, R.id.backButton, "field 'backButton' and method 'onViewClicked'");
    target.backButton = Utils.castView(view, R.id.backButton, "field 'backButton'", ImageView.class);
    view2131296530 = view;
    // The debouncing listener drops rapid repeat taps. All three listeners call the same
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.upPhoto, "field 'upPhoto' and method 'onViewClicked'");
    target.upPhoto = Utils.castView(view, R.id.upPhoto, "field 'upPhoto'", ConstraintLayout.class);
    view2131298583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.upPhotoButton, "field 'upPhotoButton' and method 'onViewClicked'");
    target.upPhotoButton = Utils.castView(view, R.id.upPhotoButton, "field 'upPhotoButton'", TextView.class);
    view2131298584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.upPhotoText = Utils.findRequiredViewAsType(source, R.id.upPhotoText, "field 'upPhotoText'", TextView.class);
    target.faceDot = Utils.findRequiredViewAsType(source, R.id.faceDot, "field 'faceDot'", ImageView.class);
    target.faceLine = Utils.findRequiredViewAsType(source, R.id.faceLine, "field 'faceLine'", ImageView.class);
    target.dotText = Utils.findRequiredViewAsType(source, R.id.dotText, "field 'dotText'", TextView.class);
    target.dotLine2 = Utils.findRequiredViewAsType(source, R.id.dotLine2, "field 'dotLine2'", ImageView.class);
  }

  @Override
  public void unbind() {
    Authentication1Activity target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.background = null;
    target.backButton = null;
    target.title = null;
    target.upPhoto = null;
    target.photo = null;
    target.upPhotoButton = null;
    target.upPhotoText = null;
    target.faceDot = null;
    target.faceLine = null;
    target.dotText = null;
    target.dotLine2 = null;

    view2131296530.setOnClickListener(null);
    view2131296530 = null;
    view2131298583.setOnClickListener(null);
    view2131298583 = null;
    view2131298584.setOnClickListener(null);
    view2131298584 = null;
  }
}
