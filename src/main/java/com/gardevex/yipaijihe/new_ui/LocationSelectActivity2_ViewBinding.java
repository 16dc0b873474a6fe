/*
 * Wires LocationSelectActivity2's views through ButterKnife: it finds the close button, search box
 * and list in the window and stores them in the activity's fields. It also routes close clicks to
 * onViewClicked. The map view is not bound here; onCreate looks it up itself. unbind clears every
 * bound field and the click listener, and may run only once.
 */
package com.gardevex.yipaijihe.new_ui;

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

public class LocationSelectActivity2_ViewBinding implements Unbinder {
  private LocationSelectActivity2 target;

  private View closeView;

  @UiThread
  public LocationSelectActivity2_ViewBinding(LocationSelectActivity2 target) {
    // Uses the window's decor view as the root, so every id is searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationSelectActivity2_ViewBinding(final LocationSelectActivity2 target, View source) {
    this.target = target;

    View view;
    // Throws with this description if no view with the id exists, instead of leaving the field
    // null.
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", TextView.class);
    closeView = view;
    // The debouncing listener drops repeat clicks that come in before the last one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationSelectActivity2 target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.input = null;
    target.recyclerView = null;

    // Removing the listener stops the button from keeping the activity reachable after unbinding.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
