/*
 * A JzvdStd player that hides the fullscreen button, time labels and progress bar after init and
 * after each setUp, and keeps the loading spinner invisible. When playback completes it sets up
 * the same URL again and restarts, so the video loops in whichever screen mode it was in.
 * onProgress raises the public Isplay flag once playback reaches the fifth second or 100 percent.
 */
package com.gardevex.yipaijihe.new_ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JzvdStd;

public class MyVideoPlayer extends JzvdStd {
    /**
     * Context passed to the constructor.
     */
    private Context context;

    public MyVideoPlayer(Context context) {
        super(context);
        this.context = context;
    }

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void onAutoCompletion() {
        fullscreenButton.setVisibility(View.GONE);
        currentTimeTextView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        totalTimeTextView.setVisibility(View.GONE);
        // Fullscreen skips super.onAutoCompletion and sets up again in SCREEN_FULLSCREEN, keeping
        // the player full screen. Normal mode lets the superclass finish first. In both modes the
        // current URL is cast to String, so a non-String source throws ClassCastException.
        if (screen == SCREEN_FULLSCREEN) { //Full screen
            onStateAutoComplete();
            setUp((String) jzDataSource.getCurrentUrl(), jzDataSource.title, SCREEN_FULLSCREEN);
        } else {
            super.onAutoCompletion();
            setUp((String) jzDataSource.getCurrentUrl(), jzDataSource.title, SCREEN_NORMAL);
        }
        // Starting right after setUp makes the completed video play again from the beginning.
        startVideo();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
    }

    @Override
    public void setUp(String url, String title, int screen) {
        super.setUp(url, title, screen);
        fullscreenButton.setVisibility(View.GONE);
        currentTimeTextView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        totalTimeTextView.setVisibility(View.GONE);
        super.setUp(url, title, screen);
    }



    @Override
    public void init(Context context) {
        super.init(context);
        fullscreenButton.setVisibility(View.GONE);
        currentTimeTextView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        totalTimeTextView.setVisibility(View.GONE);
    }

    @Override
    public void startVideo() {
        if (screen == SCREEN_FULLSCREEN) {
            // In fullscreen this plays in place in the current fullscreen player.
            super.startVideo();
        } else {
            super.startVideo();
        }
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress,position,duration);
        // Integer division truncates, so any position from 5000 to 5999 yields 5, e.g. 5400/1000 =
        // 5.
        if (position/1000 ==5 || progress==100){
            Isplay = true;
        }
    }
    public boolean Isplay;
    private boolean isPlay(){
        return state == 1 || state == 4 || state == -1;
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int posterImg, int bottomPro, int retryLayout) {
        topContainer.setVisibility(topCon);
        bottomContainer.setVisibility(bottomCon);
        startButton.setVisibility(startBtn);
        // The loadingPro argument is ignored; the loading spinner stays invisible in every state.
        loadingProgressBar.setVisibility(View.INVISIBLE);
        thumbImageView.setVisibility(posterImg);
        bottomProgressBar.setVisibility(bottomPro);
        mRetryLayout.setVisibility(retryLayout);
    }
}
