/*
 * Wires PasswordLoginActivity to its layout. The constructor finds each view in a source view,
 * casts it to the field's type and assigns it to the activity. For the nine clickable views it
 * also attaches a listener that passes the clicked view to target.onViewClicked(View). unbind()
 * clears the twelve view fields and detaches the nine listeners, after which the binding cannot be
 * used again.
 */
package com.gardevex.yipaijihe.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardevex.yipaijihe.R;

public class PasswordLoginActivity_ViewBinding implements Unbinder {
  private PasswordLoginActivity target;

  /**
   * Each of these nine fields holds one clickable view so unbind() can remove its listener; they
   * match the nine views given listeners in the constructor.
   */
  private View view2131296678;

  private View view2131296677;

  private View view2131298171;

  private View view2131296804;

  private View view2131298632;

  private View view2131296461;

  private View view2131297688;

  private View view2131298791;

  private View view2131296529;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found.
   */
  public PasswordLoginActivity_ViewBinding(PasswordLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PasswordLoginActivity_ViewBinding(final PasswordLoginActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw an error naming the field when the view is missing or of the wrong
    // type, so a layout change surfaces when the views are bound.
    target.inputPhone = Utils.findRequiredViewAsType(source, R.id.inputPhone, "field 'inputPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clearPhone, "field 'clearPhone' and method 'onViewClicked'");
    target.clearPhone = Utils.castView(view, R.id.clearPhone, "field 'clearPhone'", ImageView.class);
    view2131296678 = view;
    // Each listener passes the clicked view p0 on, so the single onViewClicked(View) can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // inputPassword, like inputPhone, gets no click listener; the activity watches its text
    // itself.
    target.inputPassword = Utils.findRequiredViewAsType(source, R.id.inputPassword, "field 'inputPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clearPassword, "field 'clearPassword' and method 'onViewClicked'");
    target.clearPassword = Utils.castView(view, R.id.clearPassword, "field 'clearPassword'", ImageView.class);
    view2131296677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The debouncing listener filters rapid repeated clicks before doClick forwards them.
    view = Utils.findRequiredView(source, R.id.see, "field 'see' and method 'onViewClicked'");
    target.see = Utils.castView(view, R.id.see, "field 'see'", ImageView.class);
    view2131298171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.determine, "field 'determine' and method 'onViewClicked'");
    target.determine = Utils.castView(view, R.id.determine, "field 'determine'", TextView.class);
    view2131296804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.veLogin, "field 'veLogin' and method 'onViewClicked'");
    target.veLogin = Utils.castView(view, R.id.veLogin, "field 'veLogin'", TextView.class);
    view2131298632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement, "field 'agreement' and method 'onViewClicked'");
    target.agreement = Utils.castView(view, R.id.agreement, "field 'agreement'", TextView.class);
    view2131296461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.policy, "field 'policy' and method 'onViewClicked'");
    target.policy = Utils.castView(view, R.id.policy, "field 'policy'", TextView.class);
    view2131297688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // agree is only looked up and is not made clickable; taps on the agreement row reach the
    // activity through the xieyi container.
    target.agree = Utils.findRequiredViewAsType(source, R.id.agree, "field 'agree'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.xieyi, "field 'xieyi' and method 'onViewClicked'");
    target.xieyi = Utils.castView(view, R.id.xieyi, "field 'xieyi'", LinearLayout.class);
    view2131298791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PasswordLoginActivity target = this.target;
    // A second call fails here, because target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputPhone = null;
    target.clearPhone = null;
    target.inputPassword = null;
    target.clearPassword = null;
    target.see = null;
    target.determine = null;
    target.veLogin = null;
    target.agreement = null;
    target.policy = null;
    target.agree = null;
    target.xieyi = null;
    target.back = null;

    // Removing the listeners means the views no longer hold the anonymous classes that reference
    // target.
    view2131296678.setOnClickListener(null);
    view2131296678 = null;
    view2131296677.setOnClickListener(null);
    view2131296677 = null;
    view2131298171.setOnClickListener(null);
    view2131298171 = null;
    view2131296804.setOnClickListener(null);
    view2131296804 = null;
    view2131298632.setOnClickListener(null);
    view2131298632 = null;
    view2131296461.setOnClickListener(null);
    view2131296461 = null;
    view2131297688.setOnClickListener(null);
    view2131297688 = null;
    view2131298791.setOnClickListener(null);
    view2131298791 = null;
    view2131296529.setOnClickListener(null);
    view2131296529 = null;
  }
}
