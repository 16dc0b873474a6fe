/*
 * Wires the privacy settings screen's views into the fields of a PrivacySettingsActivity and later
 * releases them. The constructors look up each view by id under a source view, cast it to the
 * field's type and store it on the activity. The back button and the blacklist row also get click
 * listeners that forward the tapped view to onViewClicked(View). unbind may run only once after
 * binding: it nulls every field it set and detaches both listeners.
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
import com.gardevex.yipaijihe.view.SwitchButton;

public class PrivacySettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects a second
   * call.
   */
  private PrivacySettingsActivity target;

  /**
   * Keeps the back button so that unbind can remove its click listener.
   */
  private View view2131296530;

  private View view2131296565;

  /**
   * Uses the activity window's decor view as the search root, so every id has to be present in the
   * activity's content.
   */
  public PrivacySettingsActivity_ViewBinding(PrivacySettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivacySettingsActivity_ViewBinding(final PrivacySettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, so a layout without the back button fails
    // here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.backButton, "field 'backButton' and method 'onViewClicked'");
    target.backButton = Utils.castView(view, R.id.backButton, "field 'backButton'", ImageView.class);
    view2131296530 = view;
    // Both clickable views pass the tapped view to the same onViewClicked(View), which has to tell
    // them apart by that view; the debouncing listener drops taps that repeat too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityTitle = Utils.findRequiredViewAsType(source, R.id.activityTitle, "field 'activityTitle'", TextView.class);
    // The switches are bound without listeners, so any change handling for them has to be set up
    // by the activity itself.
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switchButton, "field 'switchButton'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.blacklistManager, "field 'blacklistManager' and method 'onViewClicked'");
    target.blacklistManager = Utils.castView(view, R.id.blacklistManager, "field 'blacklistManager'", LinearLayout.class);
    view2131296565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nearbyButton = Utils.findRequiredViewAsType(source, R.id.nearbyButton, "field 'nearbyButton'", SwitchButton.class);
    target.distanceButton = Utils.findRequiredViewAsType(source, R.id.distanceButton, "field 'distanceButton'", SwitchButton.class);
    target.onLineButton = Utils.findRequiredViewAsType(source, R.id.onLineButton, "field 'onLineButton'", SwitchButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    PrivacySettingsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.activityTitle = null;
    target.switchButton = null;
    target.blacklistManager = null;
    target.nearbyButton = null;
    target.distanceButton = null;
    target.onLineButton = null;
    target.title = null;

    // Removing the listeners stops these views from holding a reference back to the activity.
    view2131296530.setOnClickListener(null);
    view2131296530 = null;
    view2131296565.setOnClickListener(null);
    view2131296565 = null;
  }
}
