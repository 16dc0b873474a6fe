package com.gardevex.yipaijihe.view.wheelview;

/**
 * Wheel changed listener interface.
 */
public interface OnWheelChangedListener {

  void onChanged(WheelView wheel, int oldValue, int newValue);



}
