/*
 * Binds the close label, the search input and the list of LocationSelectActivity from a view tree,
 * sends close taps to onViewClicked(), and detaches everything in unbind. The close view is also
 * stored in view7f090154 so unbind can remove its listener. Calling unbind twice throws
 * IllegalStateException, since the first call nulls target.
 */
package com.gardevex.yipaijihe.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardevex.yipaijihe.R;

public class LocationSelectActivity_ViewBinding implements Unbinder {
  private LocationSelectActivity target;

  private View view7f090154;

  @UiThread
  public LocationSelectActivity_ViewBinding(LocationSelectActivity target) {
    // With the one-argument form, the window's decor view is the root used to look up ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationSelectActivity_ViewBinding(final LocationSelectActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", TextView.class);
    view7f090154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on, because the activity's handler takes no arguments and
        // is wired only to the close view.
        target.onViewClicked();
      }
    });
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.input = null;
    target.recyclerView = null;

    // Removing the listener drops the anonymous listener's hold on the activity through the
    // captured target.
    view7f090154.setOnClickListener(null);
    view7f090154 = null;
  }
}
