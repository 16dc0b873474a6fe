/*
 * Connects a NotificationSettingActivity to its views. The constructor looks up each required view
 * by id under a source view, casts it to the field's type and stores it on the target. For the
 * back button and the four switches it also installs a debouncing click listener that forwards to
 * target.onViewClicked. Those five clickable views are kept in their own fields so that unbind can
 * detach their listeners. Calling unbind nulls every bound field on the target and removes the
 * listeners, and a second call throws.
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
import com.gardevex.yipaijihe.view.SwitchButton;

public class NotificationSettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a repeated unbind is detected.
   */
  private NotificationSettingActivity target;

  private View view2131296530;

  private View view2131297085;

  private View view2131298799;

  private View view2131298800;

  private View view2131297411;

  public NotificationSettingActivity_ViewBinding(NotificationSettingActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public NotificationSettingActivity_ViewBinding(final NotificationSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws with the quoted description when the id is absent from the hierarchy, instead of
    // leaving the field null.
    view = Utils.findRequiredView(source, R.id.backButton, "field 'backButton' and method 'onViewClicked'");
    target.backButton = Utils.castView(view, R.id.backButton, "field 'backButton'", ImageView.class);
    view2131296530 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks. doClick receives the clicked
    // view, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityTitle = Utils.findRequiredViewAsType(source, R.id.activity_title, "field 'activityTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lt_switch, "field 'LtSwitch' and method 'onViewClicked'");
    target.LtSwitch = Utils.castView(view, R.id.lt_switch, "field 'LtSwitch'", SwitchButton.class);
    view2131297411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hd_switch, "field 'HdSwitch' and method 'onViewClicked'");
    target.HdSwitch = Utils.castView(view, R.id.hd_switch, "field 'HdSwitch'", SwitchButton.class);
    view2131297085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yx_switch, "field 'YxSwitch' and method 'onViewClicked'");
    target.YxSwitch = Utils.castView(view, R.id.yx_switch, "field 'YxSwitch'", SwitchButton.class);
    view2131298799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zd_switch, "field 'ZdSwitch' and method 'onViewClicked'");
    target.ZdSwitch = Utils.castView(view, R.id.zd_switch, "field 'ZdSwitch'", SwitchButton.class);
    view2131298800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    NotificationSettingActivity target = this.target;
    // The first unbind nulls target, so any later call on the same instance fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.activityTitle = null;
    target.LtSwitch = null;
    target.HdSwitch = null;
    target.YxSwitch = null;
    target.ZdSwitch = null;
    target.title = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // anonymous listener classes.
    view2131296530.setOnClickListener(null);
    view2131296530 = null;
    view2131297411.setOnClickListener(null);
    view2131297411 = null;
    view2131297085.setOnClickListener(null);
    view2131297085 = null;
    view2131298799.setOnClickListener(null);
    view2131298799 = null;
    view2131298800.setOnClickListener(null);
    view2131298800 = null;
  }
}
