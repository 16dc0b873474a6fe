/*
 * Listens for every global layout of the activity's decor view and compares the visible window
 * frame with the root view's height. It calls the listener only when the keyboard state flips.
 */
package com.gardevex.yipaijihe.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Reports the soft keyboard showing or hiding (and its height) from the visible window frame.
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyBoardListener {
        void onKeyboardChange(boolean isShow, int height);
    }

    private final View contentView;
    private KeyBoardListener listener;
    private boolean showing;

    public KeyboardChangeListener(Activity activity) {
        contentView = activity.getWindow().getDecorView();
        // Registration happens in the constructor, so layouts before setKeyBoardListener still
        // update showing but reach no one.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setKeyBoardListener(KeyBoardListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        int screenHeight = contentView.getRootView().getHeight();
        int keyboardHeight = screenHeight - rect.bottom;
        // A quarter of the root height separates the keyboard from the system bars. With a 2000 px
        // root, a 120 px navigation bar is under 500 and counts as hidden, while an 800 px gap
        // counts as shown.
        boolean show = keyboardHeight > screenHeight / 4;
        if (show != showing) {
            showing = show;
            if (listener != null) {
                // The height is reported as 0 when the keyboard hides.
                listener.onKeyboardChange(show, show ? keyboardHeight : 0);
            }
        }
    }
}
