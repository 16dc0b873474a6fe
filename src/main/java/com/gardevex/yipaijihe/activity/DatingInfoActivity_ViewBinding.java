/*
 * Binds DatingInfoActivity's back and more images and its RecyclerView under a root view, and
 * sends taps on both images to onViewClicked(View). The one-argument constructor uses the window's
 * decor view. Both clickable views are kept in fields so unbind can clear their listeners after
 * nulling the activity's fields. A second unbind throws IllegalStateException.
 */
package com.gardevex.yipaijihe.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardevex.yipaijihe.R;

public class DatingInfoActivity_ViewBinding implements Unbinder {
  private DatingInfoActivity target;

  private View view7f090112;

  /**
   * Keeps the more view so unbind can remove its listener.
   */
  private View view7f0904bc;

  public DatingInfoActivity_ViewBinding(DatingInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DatingInfoActivity_ViewBinding(final DatingInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backButton, "field 'backButton' and method 'onViewClicked'");
    target.backButton = Utils.castView(view, R.id.backButton, "field 'backButton'", ImageView.class);
    view7f090112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The more image shares the back button's handler, and onViewClicked tells the two apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", ImageView.class);
    view7f0904bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list view has no click handler, so it is only looked up and cast.
    target.datingInfoRecyclerView = Utils.findRequiredViewAsType(source, R.id.datingInfoRecyclerView, "field 'datingInfoRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DatingInfoActivity target = this.target;
    // Guards against unbinding twice, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.more = null;
    target.datingInfoRecyclerView = null;

    view7f090112.setOnClickListener(null);
    view7f090112 = null;
    // Detaches the more view's listener and drops the reference, as was done for the back button.
    view7f0904bc.setOnClickListener(null);
    view7f0904bc = null;
  }
}
