/*
 * Adds listener hooks to the standard video view: start and pause first run the normal playback
 * logic, then notify the one listener if it is set.
 */
package com.gardevex.yipaijihe.new_ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * VideoView that reports start and pause to a PlayPauseListener (MinePhotoWallAdapter).
 */
public class CustomVideoView extends VideoView {
    /**
     * Holds at most one listener; setting a new one replaces the old, and null turns notices off.
     */
    private PlayPauseListener playPauseListener;

    public CustomVideoView(Context context) {
        super(context);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPlayPauseListener(PlayPauseListener listener) {
        this.playPauseListener = listener;
    }

    /**
     * The listener hears about it only after the view has already begun playing.
     */
    @Override
    public void start() {
        super.start();
        if (playPauseListener != null) {
            playPauseListener.onPlay();
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (playPauseListener != null) {
            playPauseListener.onPause();
        }
    }

    public interface PlayPauseListener {
        void onPlay();

        void onPause();
    }
}
