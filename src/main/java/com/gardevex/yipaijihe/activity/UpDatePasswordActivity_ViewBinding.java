/*
 * Connects UpDatePasswordActivity's fourteen view fields to the layout and routes eight clickable
 * views to one listener. The constructor finds each required view under the source, casts it into
 * the activity's field and, for a clickable view, keeps a private reference and sets the shared
 * listener. unbind, allowed once, clears the fields, then removes each listener and drops the
 * private references.
 */
package com.gardevex.yipaijihe.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardevex.yipaijihe.R;

/**
 * Binds UpDatePasswordActivity's views and sends every listed click to target.onViewClicked.
 */
public class UpDatePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which makes a second unbind throw IllegalStateException.
   */
  private UpDatePasswordActivity target;

  /**
   * These eight references exist so unbind can still remove the listeners after the activity's own
   * fields have been set to null.
   */
  private View viewGetVe;
  private View viewBackButton;
  private View viewDetermine;
  private View viewClearVe;
  private View viewClearPass1;
  private View viewClearPass2;
  private View viewSeePass1;
  private View viewSeePass2;

  public UpDatePasswordActivity_ViewBinding(UpDatePasswordActivity target) {
    // Lookups start at the window's decor view, so the activity's layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public UpDatePasswordActivity_ViewBinding(final UpDatePasswordActivity target, View source) {
    this.target = target;

    View view;
    // One listener serves all eight views and passes the clicked view on, so onViewClicked must
    // tell them apart by id, for example getVe from determine or seePass1 from seePass2.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // Each lookup throws if the id is missing from the layout, and the quoted field name goes into
    // the message.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.getVe, "field 'getVe' and method 'onViewClicked'");
    target.getVe = Utils.castView(view, R.id.getVe, "field 'getVe'", TextView.class);
    viewGetVe = view;
    view.setOnClickListener(click);
    target.veEdit = Utils.findRequiredViewAsType(source, R.id.veEdit, "field 'veEdit'", EditText.class);
    target.pass1 = Utils.findRequiredViewAsType(source, R.id.pass1, "field 'pass1'", EditText.class);
    target.pass2 = Utils.findRequiredViewAsType(source, R.id.pass2, "field 'pass2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.backButton, "field 'backButton' and method 'onViewClicked'");
    target.backButton = Utils.castView(view, R.id.backButton, "field 'backButton'", ImageView.class);
    viewBackButton = view;
    view.setOnClickListener(click);
    target.activityTitle = Utils.findRequiredViewAsType(source, R.id.activityTitle, "field 'activityTitle'", TextView.class);
    // The title field is bound to the view with id include6, not to an id named title.
    target.title = Utils.findRequiredViewAsType(source, R.id.include6, "field 'title'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.determine, "field 'determine' and method 'onViewClicked'");
    target.determine = Utils.castView(view, R.id.determine, "field 'determine'", TextView.class);
    viewDetermine = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.clearVe, "field 'clearVe' and method 'onViewClicked'");
    target.clearVe = Utils.castView(view, R.id.clearVe, "field 'clearVe'", ImageView.class);
    viewClearVe = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.clearPass1, "field 'clearPass1' and method 'onViewClicked'");
    target.clearPass1 = Utils.castView(view, R.id.clearPass1, "field 'clearPass1'", ImageView.class);
    viewClearPass1 = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.clearPass2, "field 'clearPass2' and method 'onViewClicked'");
    target.clearPass2 = Utils.castView(view, R.id.clearPass2, "field 'clearPass2'", ImageView.class);
    viewClearPass2 = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.seePass1, "field 'seePass1' and method 'onViewClicked'");
    target.seePass1 = Utils.castView(view, R.id.seePass1, "field 'seePass1'", ImageView.class);
    viewSeePass1 = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.seePass2, "field 'seePass2' and method 'onViewClicked'");
    target.seePass2 = Utils.castView(view, R.id.seePass2, "field 'seePass2'", ImageView.class);
    viewSeePass2 = view;
    view.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    UpDatePasswordActivity target = this.target;
    // Guards against a second call once the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.getVe = null;
    target.veEdit = null;
    target.pass1 = null;
    target.pass2 = null;
    target.backButton = null;
    target.activityTitle = null;
    target.title = null;
    target.determine = null;
    target.clearVe = null;
    target.clearPass1 = null;
    target.clearPass2 = null;
    target.seePass1 = null;
    target.seePass2 = null;

    // The shared listener holds target, so each view's listener is set to null to release the
    // activity.
    viewGetVe.setOnClickListener(null);
    viewGetVe = null;
    viewBackButton.setOnClickListener(null);
    viewBackButton = null;
    viewDetermine.setOnClickListener(null);
    viewDetermine = null;
    viewClearVe.setOnClickListener(null);
    viewClearVe = null;
    viewClearPass1.setOnClickListener(null);
    viewClearPass1 = null;
    viewClearPass2.setOnClickListener(null);
    viewClearPass2 = null;
    viewSeePass1.setOnClickListener(null);
    viewSeePass1 = null;
    viewSeePass2.setOnClickListener(null);
    viewSeePass2 = null;
  }
}
