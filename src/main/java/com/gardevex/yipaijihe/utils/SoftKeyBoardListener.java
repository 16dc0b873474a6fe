/*
 * Watches the decor view's visible frame height on every global layout and reports a drop or rise
 * of more than 200 px as keyboard show or hide, passing the change in pixels. The instance lives
 * only through the layout listener it registers, which is never removed.
 */
package com.gardevex.yipaijihe.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Calls keyBoardShow/keyBoardHide with the height change of the visible window frame.
 */
public class SoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private int visibleHeight;

    private SoftKeyBoardListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        View rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect rect = new Rect();
            rootView.getWindowVisibleDisplayFrame(rect);
            int height = rect.height();
            // The first layout sets the baseline, and changes of 200 px or less leave it alone;
            // e.g. 2000 to 1200 reports keyBoardShow(800) and makes 1200 the new baseline.
            if (visibleHeight == 0) {
                visibleHeight = height;
            } else if (visibleHeight - height > 200) {
                listener.keyBoardShow(visibleHeight - height);
                visibleHeight = height;
            } else if (height - visibleHeight > 200) {
                listener.keyBoardHide(height - visibleHeight);
                visibleHeight = height;
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new SoftKeyBoardListener(activity, listener);
    }
}
