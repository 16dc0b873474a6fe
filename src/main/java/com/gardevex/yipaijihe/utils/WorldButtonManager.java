/*
 * Switches between a single add button and a group-management layout by cross-fading their alpha
 * over 100 ms, then fixing their visibility after the same delay. The two views are held in static
 * fields, so setButton must be called before any other method, or those methods throw
 * NullPointerException. showCreate and showGroup are guarded by the shared isShow flag and flip
 * it, so repeated calls are ignored. dissmissGroups and showGroups neither check nor change the
 * flag.
 */
package com.gardevex.yipaijihe.utils;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class WorldButtonManager {

    private static ImageView add;
    private static LinearLayout groupManagerLayout;
    private static Handler handler;
    private static ObjectAnimator objectAnimator;
    private static boolean isShow;
    /**
     * Used both as the fade duration and as the delay before visibility is fixed, which keeps the
     * two in step.
     */
    private static int objectAnimatorTime = 100;

    private WorldButtonManager() {

    }

    public static void setButton(ImageView imageView, LinearLayout linearLayout) {

        add = imageView;
        groupManagerLayout = linearLayout;
    }

    public static void showCreate() {
        if (!isShow) {
            isShow = true;
            groupManagerLayout.setVisibility(View.VISIBLE);
            objectAnimator = ObjectAnimator.ofFloat(groupManagerLayout, "alpha", 0.0f, 1.0f);
            objectAnimator.setDuration(objectAnimatorTime);
            objectAnimator.start();

            // The field keeps only the most recent animator; earlier ones still run to completion.
            objectAnimator = ObjectAnimator.ofFloat(add, "alpha", 1.0f, 0.0f);
            objectAnimator.setDuration(objectAnimatorTime);
            objectAnimator.start();

            // A no-argument Handler binds to the calling thread's Looper, so these methods must
            // run on a thread that has one, normally the main thread.
            handler = new Handler();

            handler.postDelayed(() -> {
                groupManagerLayout.setVisibility(View.VISIBLE);
                add.setVisibility(View.GONE);

            }, objectAnimatorTime);
        }
    }

    public static void showGroup() {

        if (isShow) {
            isShow = false;
            objectAnimator = ObjectAnimator.ofFloat(groupManagerLayout, "alpha", 1.0f, 0.0f);
            objectAnimator.setDuration(objectAnimatorTime);
            objectAnimator.start();

            // The add button is made visible before its fade-in so the animation can be seen;
            // otherwise it would stay GONE from showCreate.
            add.setVisibility(View.VISIBLE);
            objectAnimator = ObjectAnimator.ofFloat(add, "alpha", 0.0f, 1.0f);
            objectAnimator.setDuration(objectAnimatorTime);
            objectAnimator.start();

            handler = new Handler();

            handler.postDelayed(() -> {
                groupManagerLayout.setVisibility(View.GONE);
                add.setVisibility(View.VISIBLE);

            }, objectAnimatorTime);
        }
    }

    public static void dissmissGroups() {

        objectAnimator = ObjectAnimator.ofFloat(groupManagerLayout, "alpha", 1.0f, 0.0f);
        objectAnimator.setDuration(objectAnimatorTime);
        objectAnimator.start();

        handler = new Handler();

        handler.postDelayed(() -> {
            groupManagerLayout.setVisibility(View.GONE);
            add.setVisibility(View.GONE);

        }, objectAnimatorTime);
    }

    public static void showGroups() {

        groupManagerLayout.setVisibility(View.VISIBLE);
        objectAnimator = ObjectAnimator.ofFloat(groupManagerLayout, "alpha", 0.0f, 1.0f);
        objectAnimator.setDuration(objectAnimatorTime);
        objectAnimator.start();
        handler = new Handler();
        handler.postDelayed(() -> {
            groupManagerLayout.setVisibility(View.VISIBLE);
            add.setVisibility(View.GONE);

        }, objectAnimatorTime);
    }

}
