package com.gardevex.yipaijihe.view.wheelview;

import android.content.Context;
import android.view.View;

/**
 * The wheel that the wheel listeners are told about; nothing in the app builds one yet.
 */
public class WheelView extends View {

    public WheelView(Context context) {
        super(context);
    }
}
