/*
 * Binds the three views of SelectDataCityActivity and wires taps on tv_confirm and iv_back to
 * onConfirmClick and onBackClick. The wiring goes through DebouncingOnClickListener, which ignores
 * rapid repeat clicks. The two clickable views are kept in fields so that unbind can detach their
 * listeners. unbind also nulls the view fields and the target, and throws if it is called a second
 * time.
 */
package com.gardevex.yipaijihe.new_ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardevex.yipaijihe.R;

public class SelectDataCityActivity_ViewBinding implements Unbinder {
  private SelectDataCityActivity target;

  /**
   * Keeps the confirm view so that unbind can remove its listener.
   */
  private View view7f090129;

  /**
   * Keeps the back view so that unbind can remove its listener.
   */
  private View view7f0900f5;

  public SelectDataCityActivity_ViewBinding(SelectDataCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectDataCityActivity_ViewBinding(SelectDataCityActivity target, View source) {
    this.target = target;

    View view;
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.rv_select = Utils.findRequiredViewAsType(source, R.id.rv_select, "field 'rv_select'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirmClick'");
    view7f090129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    view7f0900f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    SelectDataCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title = null;
    target.rv_list = null;
    target.rv_select = null;

    // Removing the listeners stops these views from calling back into an activity that is gone.
    view7f090129.setOnClickListener(null);
    view7f090129 = null;
    view7f0900f5.setOnClickListener(null);
    view7f0900f5 = null;
  }
}
