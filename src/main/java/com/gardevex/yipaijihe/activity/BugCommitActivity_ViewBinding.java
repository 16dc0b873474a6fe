/*
 * Butter Knife binding for BugCommitActivity. The constructor resolves every bound id from the
 * source view and assigns the activity's package-private fields. It attaches a debouncing click
 * listener to back, commit_tv and the six option rows, and each listener forwards to
 * onViewClicked. Those eight clickable views are also stored here so unbind can clear the
 * activity's fields and then detach each listener; unbind may be called only once.
 */
package com.gardevex.yipaijihe.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardevex.yipaijihe.R;

public class BugCommitActivity_ViewBinding implements Unbinder {
  private BugCommitActivity target;

  /**
   * One field per clickable view, kept only for unbind; views without a click handler, such as the
   * icons and texts, are not stored.
   */
  private View backButtonView;

  private View commitTvView;

  private View select1View;

  private View select2View;

  private View select3View;

  private View select4View;

  private View select5View;

  private View select6View;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must be set
   * first.
   */
  public BugCommitActivity_ViewBinding(BugCommitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can call onViewClicked on it, and view is reused as
   * a scratch variable for each clickable lookup.
   */
  public BugCommitActivity_ViewBinding(final BugCommitActivity target, View source) {
    this.target = target;

    View view;
    // Clickable ids first go through findRequiredView, which throws IllegalStateException with the
    // given description if the id is missing, and then through castView, which throws if the view
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.backButton, "field 'backButton' and method 'onViewClicked'");
    target.backButton = Utils.castView(view, R.id.backButton, "field 'backButton'", ImageView.class);
    backButtonView = view;
    // Each listener is a separate DebouncingOnClickListener instance, but all of them forward the
    // clicked view itself, so onViewClicked tells them apart by getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler go through findRequiredViewAsType, which does the lookup and
    // the type check in one call.
    target.activityTitle = Utils.findRequiredViewAsType(source, R.id.activityTitle, "field 'activityTitle'", TextView.class);
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.titleRightText, "field 'titleRightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commit_tv, "field 'commit_tv' and method 'onViewClicked'");
    target.commit_tv = Utils.castView(view, R.id.commit_tv, "field 'commit_tv'", TextView.class);
    commitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each option binds its icon, then its label, then the row. Only the row gets a listener, so a
    // click it handles reaches onViewClicked with the row's id, not the icon's or the label's.
    target.selectIcon1 = Utils.findRequiredViewAsType(source, R.id.selectIcon1, "field 'selectIcon1'", ImageView.class);
    target.selectText1 = Utils.findRequiredViewAsType(source, R.id.selectText1, "field 'selectText1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select1, "field 'select1' and method 'onViewClicked'");
    target.select1 = Utils.castView(view, R.id.select1, "field 'select1'", LinearLayout.class);
    select1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selectIcon2 = Utils.findRequiredViewAsType(source, R.id.selectIcon2, "field 'selectIcon2'", ImageView.class);
    target.selectText2 = Utils.findRequiredViewAsType(source, R.id.selectText2, "field 'selectText2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select2, "field 'select2' and method 'onViewClicked'");
    target.select2 = Utils.castView(view, R.id.select2, "field 'select2'", LinearLayout.class);
    select2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selectIcon3 = Utils.findRequiredViewAsType(source, R.id.selectIcon3, "field 'selectIcon3'", ImageView.class);
    target.selectText3 = Utils.findRequiredViewAsType(source, R.id.selectText3, "field 'selectText3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select3, "field 'select3' and method 'onViewClicked'");
    target.select3 = Utils.castView(view, R.id.select3, "field 'select3'", LinearLayout.class);
    select3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selectIcon4 = Utils.findRequiredViewAsType(source, R.id.selectIcon4, "field 'selectIcon4'", ImageView.class);
    target.selectText4 = Utils.findRequiredViewAsType(source, R.id.selectText4, "field 'selectText4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select4, "field 'select4' and method 'onViewClicked'");
    target.select4 = Utils.castView(view, R.id.select4, "field 'select4'", LinearLayout.class);
    select4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selectIcon5 = Utils.findRequiredViewAsType(source, R.id.selectIcon5, "field 'selectIcon5'", ImageView.class);
    target.selectText5 = Utils.findRequiredViewAsType(source, R.id.selectText5, "field 'selectText5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select5, "field 'select5' and method 'onViewClicked'");
    target.select5 = Utils.castView(view, R.id.select5, "field 'select5'", LinearLayout.class);
    select5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selectIcon6 = Utils.findRequiredViewAsType(source, R.id.selectIcon6, "field 'selectIcon6'", ImageView.class);
    target.selectText6 = Utils.findRequiredViewAsType(source, R.id.selectText6, "field 'selectText6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select6, "field 'select6' and method 'onViewClicked'");
    target.select6 = Utils.castView(view, R.id.select6, "field 'select6'", LinearLayout.class);
    select6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // inforText, recyclerView and inputNumber are bound as required too, so the layout must
    // contain them even though binding gives them no listener.
    target.inforText = Utils.findRequiredViewAsType(source, R.id.inforText, "field 'inforText'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.inputNumber = Utils.findRequiredViewAsType(source, R.id.inputNumber, "field 'inputNumber'", EditText.class);
    // title is bound last, but the activity only uses it in onCreate after ButterKnife.bind
    // returns, so the binding order does not matter.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", ConstraintLayout.class);
  }

  /**
   * Nulls all 26 activity fields before detaching the listeners, so the activity no longer holds
   * any bound view once this returns.
   */
  @Override
  public void unbind() {
    BugCommitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.activityTitle = null;
    target.titleRightText = null;
    target.commit_tv = null;
    target.selectIcon1 = null;
    target.selectText1 = null;
    target.select1 = null;
    target.selectIcon2 = null;
    target.selectText2 = null;
    target.select2 = null;
    target.selectIcon3 = null;
    target.selectText3 = null;
    target.select3 = null;
    target.selectIcon4 = null;
    target.selectText4 = null;
    target.select4 = null;
    target.selectIcon5 = null;
    target.selectText5 = null;
    target.select5 = null;
    target.selectIcon6 = null;
    target.selectText6 = null;
    target.select6 = null;
    target.inforText = null;
    target.recyclerView = null;
    target.inputNumber = null;
    target.title = null;

    // Listeners are removed through the views stored here rather than through the activity fields,
    // which were already nulled above.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    commitTvView.setOnClickListener(null);
    commitTvView = null;
    select1View.setOnClickListener(null);
    select1View = null;
    select2View.setOnClickListener(null);
    select2View = null;
    select3View.setOnClickListener(null);
    select3View = null;
    select4View.setOnClickListener(null);
    select4View = null;
    select5View.setOnClickListener(null);
    select5View = null;
    select6View.setOnClickListener(null);
    select6View = null;
  }
}
