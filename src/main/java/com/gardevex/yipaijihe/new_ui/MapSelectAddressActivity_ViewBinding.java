/*
 * Fills the seven annotated view fields of MapSelectAddressActivity by looking up each id under a
 * root view, and nulls them again on unbind. The one-argument constructor uses the window's decor
 * view as the root, so the layout must already be set.
 */
package com.gardevex.yipaijihe.new_ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardevex.yipaijihe.R;

public class MapSelectAddressActivity_ViewBinding implements Unbinder {
  private MapSelectAddressActivity target;

  @UiThread
  public MapSelectAddressActivity_ViewBinding(MapSelectAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapSelectAddressActivity_ViewBinding(MapSelectAddressActivity target, View source) {
    this.target = target;

    // Throws if a view id is missing or has the wrong type; the message names the field.
    target.map_title = Utils.findRequiredViewAsType(source, R.id.map_title, "field 'map_title'", RelativeLayout.class);
    target.search_address_ll = Utils.findRequiredViewAsType(source, R.id.search_address_ll, "field 'search_address_ll'", LinearLayout.class);
    target.map_address_tv = Utils.findRequiredViewAsType(source, R.id.map_address_tv, "field 'map_address_tv'", TextView.class);
    target.address_list = Utils.findRequiredViewAsType(source, R.id.address_list, "field 'address_list'", RecyclerView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.go_map_address_ll = Utils.findRequiredViewAsType(source, R.id.go_map_address_ll, "field 'go_map_address_ll'", LinearLayout.class);
    target.map_go_back_img = Utils.findRequiredViewAsType(source, R.id.map_go_back_img, "field 'map_go_back_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapSelectAddressActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.map_title = null;
    target.search_address_ll = null;
    target.map_address_tv = null;
    target.address_list = null;
    target.back = null;
    target.go_map_address_ll = null;
    target.map_go_back_img = null;
  }
}
