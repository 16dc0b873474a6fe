/*
 * Plays a dynamic's video from the "videoUrl" extra in a looping VideoView with media controls,
 * beside the poster's head image, name, text and time taken from other extras.
 */
package com.gardevex.yipaijihe.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.StatusBarUtil;

/**
 * 动态视频: plays the extra "videoUrl" with the poster's head ("headUrl"), "name", "title"
 * (the dynamic's text) and "time".
 */
public class DynamicVideoActivity extends BaseActivity {

    /**
     * Kept as a field so onPause can reach the player.
     */
    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_video);
        StatusBarUtil.immersive(this);
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(v -> {
            if (clickNext()) {
                removeActivity();
            }
        });
        Glide.with(this).load(getIntent().getStringExtra("headUrl")).into((ImageView) findViewById(R.id.face));
        ((TextView) findViewById(R.id.name)).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.info)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.time)).setText(getIntent().getStringExtra("time"));
        videoView = findViewById(R.id.videoView);
        // The MediaController gives the user play, pause and seek controls over the VideoView.
        videoView.setMediaController(new MediaController(this));
        String videoUrl = getIntent().getStringExtra("videoUrl");
        // With no "videoUrl" extra nothing is loaded, so the player stays empty.
        if (videoUrl != null) {
            videoView.setVideoURI(Uri.parse(videoUrl));
            // Looping is set on the prepared MediaPlayer, and playback starts only once
            // preparation has finished.
            videoView.setOnPreparedListener(mp -> {
                mp.setLooping(true);
                videoView.start();
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback pauses whenever the activity leaves the foreground.
        videoView.pause();
    }
}
