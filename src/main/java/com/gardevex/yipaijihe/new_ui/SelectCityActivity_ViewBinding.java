/*
 * Binds the seven views of SelectCityActivity by id into its fields, looking each one up under a
 * source view, which by default is the window's decor view. findRequiredViewAsType requires each
 * view to exist with the expected type. unbind clears these fields and the stored target, so it
 * can succeed only once.
 */
package com.gardevex.yipaijihe.new_ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardevex.yipaijihe.R;

public class SelectCityActivity_ViewBinding implements Unbinder {
  private SelectCityActivity target;

  public SelectCityActivity_ViewBinding(SelectCityActivity target) {
    // Using the decor view lets ids anywhere in the activity's window resolve.
    this(target, target.getWindow().getDecorView());
  }

  public SelectCityActivity_ViewBinding(SelectCityActivity target, View source) {
    this.target = target;

    target.select_city_title = Utils.findRequiredViewAsType(source, R.id.select_city_title, "field 'select_city_title'", RelativeLayout.class);
    target.loc_tv = Utils.findRequiredViewAsType(source, R.id.loc_tv, "field 'loc_tv'", TextView.class);
    target.refresh_loc = Utils.findRequiredViewAsType(source, R.id.refresh_loc, "field 'refresh_loc'", ImageView.class);
    target.province_list = Utils.findRequiredViewAsType(source, R.id.province_list, "field 'province_list'", RecyclerView.class);
    target.city_list = Utils.findRequiredViewAsType(source, R.id.city_list, "field 'city_list'", RecyclerView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.dw_city = Utils.findRequiredViewAsType(source, R.id.dw_city, "field 'dw_city'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectCityActivity target = this.target;
    // The first call sets target to null, so any second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.select_city_title = null;
    target.loc_tv = null;
    target.refresh_loc = null;
    target.province_list = null;
    target.city_list = null;
    target.back = null;
    target.dw_city = null;
  }
}
