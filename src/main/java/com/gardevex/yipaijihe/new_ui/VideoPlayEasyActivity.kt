/*
 * Plays a single video from the "video_url" extra in a VideoView and hides the program text once
 * the video is prepared. Tapping the video area toggles between pause and play, and the back
 * button finishes the activity.
 */
package com.gardevex.yipaijihe.new_ui

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.StatusBarUtil

class VideoPlayEasyActivity: BaseActivity() {
    var data_url: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_play_easy)
        data_url = intent?.extras?.getString("video_url")
        initView()
    }

    private fun initView(){
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.titles))
        findViewById<VideoView>(R.id.videoView).setVideoURI(Uri.parse(data_url))
        findViewById<VideoView>(R.id.videoView).setOnPreparedListener {
            findViewById<TextView>(R.id.program).visibility = View.GONE
        }
        // start() is called before preparation ends. VideoView records the request and begins
        // playback once the source is prepared.
        findViewById<VideoView>(R.id.videoView).start()
        findViewById<ConstraintLayout>(R.id.video_view_rl).setOnClickListener {
            // isPlaying decides the toggle, so a tap while paused resumes from the current
            // position.
            if (findViewById<VideoView>(R.id.videoView).isPlaying) {
                findViewById<VideoView>(R.id.videoView).pause()
            }else {
                findViewById<VideoView>(R.id.videoView).start()
            }
        }
        findViewById<ImageView>(R.id.backButton).setOnClickListener {
            finish()
        }
    }
}
