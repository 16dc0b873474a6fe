/*
 * Wraps one PopupWindow in the popWindow field, built either by the anchor constructor for
 * showPopXY and dismissPop, or afresh by each showLikeView call on a context-built instance. The
 * like view shows a centred, non-focusable window, scales its image from nothing to 1.3 times over
 * 300 ms, fades it over the next 250 ms and dismisses the window through dismissPop at 600 ms, all
 * on the main thread.
 */
package com.gardevex.yipaijihe.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.gardevex.yipaijihe.R;

/**
 * PopupWindow helpers: a content view shown next to an anchor, and the "liked" animation shown in
 * the middle of the screen.
 */
public class PopUtils {
    public PopupWindow popWindow;
    private View anchor;
    private Context context;

    public PopUtils(View anchor, View contentView) {
        this.anchor = anchor;
        // Focusable, so the window takes touches and the back key; with outside touch enabled, a
        // tap outside it dismisses it.
        popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popWindow.setOutsideTouchable(true);
    }

    public PopUtils(Context context) {
        this.context = context;
    }

    /** Shows the content below the anchor, moved by x/y px. */
    public void showPopXY(int x, int y) {
        popWindow.showAsDropDown(anchor, x, y);
    }

    public void dismissPop() {
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
    }

    /** Pops the like heart in the middle of the screen, grows it, fades it and closes. */
    public void showLikeView() {
        // An Activity context is needed for the decor view that hosts the window; a finishing
        // activity gets no popup at all.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        View popView = View.inflate(context, R.layout.n_pop_dynamic_like, null);
        ImageView image = popView.findViewById(R.id.image);
        popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View parent = ((Activity) context).getWindow().getDecorView();
        // Posted to the decor view, so showing and animating run on the UI thread after the view's
        // already queued work.
        parent.post(() -> {
            popWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
            AnimatorSet grow = new AnimatorSet();
            grow.playTogether(ObjectAnimator.ofFloat(image, "scaleX", 0.0f, 1.3f),
                    ObjectAnimator.ofFloat(image, "scaleY", 0.0f, 1.3f));
            grow.setDuration(300);
            grow.start();
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> ObjectAnimator.ofFloat(image, "alpha", 1.0f, 0.0f).setDuration(250).start(), 300);
            // Each showLikeView call replaces popWindow, so this delayed dismiss acts on whatever
            // window the field holds at 600 ms.
            handler.postDelayed(() -> {
                try {
                    dismissPop();
                } catch (IllegalArgumentException e) {
                    // The window is already gone.
                }
            }, 600);
        });
    }
}
