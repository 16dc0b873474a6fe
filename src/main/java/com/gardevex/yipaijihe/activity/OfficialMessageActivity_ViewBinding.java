/*
 * Connects OfficialMessageActivity to its layout: the constructor finds the back button and the
 * recycler view in a source view, stores them on the activity and routes back-button clicks to
 * target.onViewClicked(), and unbind() undoes each of these steps.
 */
package com.gardevex.yipaijihe.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardevex.yipaijihe.R;

public class OfficialMessageActivity_ViewBinding implements Unbinder {
  private OfficialMessageActivity target;

  /**
   * Keeps the clickable view so unbind() can detach the listener from the same view it was
   * attached to.
   */
  private View view2131296530;

  public OfficialMessageActivity_ViewBinding(OfficialMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OfficialMessageActivity_ViewBinding(final OfficialMessageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131296530, "field 'backButton' and method 'onViewClicked'");
    target.backButton = Utils.castView(view, 2131296530, "field 'backButton'", ImageView.class);
    view2131296530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.officialRecyclerView = Utils.findRequiredViewAsType(source, R.id.officialRecyclerView, "field 'officialRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OfficialMessageActivity target = this.target;
    // A second call to unbind() fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.officialRecyclerView = null;

    view2131296530.setOnClickListener(null);
    view2131296530 = null;
  }
}
