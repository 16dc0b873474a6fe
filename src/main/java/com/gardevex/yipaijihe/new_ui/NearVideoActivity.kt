/*
 * Full-screen video player. onCreate reads the "videoUrl" extra, initView makes the status bar
 * immersive and wires a tap handler on the container, and initData loads the URI and starts
 * playback. The fields clickTime and doubleClick are shared between the click listener and a
 * delayed runnable, which together tell a single tap from a double tap. The screen is removed
 * after a single tap or when playback completes.
 */
package com.gardevex.yipaijihe.new_ui

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.TextView
import android.widget.VideoView
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.StatusBarUtil

class NearVideoActivity : BaseActivity() {
    var clickTime:Long = 0
    var doubleClick = false
    lateinit var videoUrl:String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video2)
        // toString() turns a missing extra into the text "null", so videoUrl is always initialised
        // before initData parses it.
        videoUrl = intent.getStringExtra("videoUrl").toString()
        initView()
        initData()
    }

    private fun initView() {
        StatusBarUtil.immersive(this)
        // A second tap within 200 ms toggles playback; a single tap closes the screen
        findViewById<View>(R.id.videoFather).setOnClickListener {
            if (System.currentTimeMillis() - clickTime < 200) {
                doubleClick = true
                if (findViewById<VideoView>(R.id.videoView).isPlaying){
                    findViewById<VideoView>(R.id.videoView).pause()
                }else{
                    findViewById<VideoView>(R.id.videoView).start()
                }
                clickTime = 0
                return@setOnClickListener
            } else {
                // On a first tap, this schedules a check 200 ms later. If a second tap set
                // doubleClick in the meantime, the check clears the flag and the screen stays. For
                // example, taps at 1000 and 1150 ms: the second tap sees 150 < 200 and toggles
                // playback, then the runnable at 1200 finds the flag set.
                Handler().postDelayed({
                    if (!doubleClick) {
                        removeActivity()
                    } else {
                        doubleClick = false
                    }
                }, 200)
            }
            // This is set only after a single tap; a double tap resets it, so the next tap
            // starts a new pair.
            clickTime = System.currentTimeMillis()

        }
    }

    private fun initData() {
        findViewById<VideoView>(R.id.videoView).setVideoURI(Uri.parse(videoUrl))
         // The program text view stays visible until the media is prepared.
         findViewById<VideoView>(R.id.videoView).setOnPreparedListener {
             findViewById<TextView>(R.id.program).visibility = View.GONE
         }
        // VideoView holds this start request until preparation finishes.
        findViewById<VideoView>(R.id.videoView).start()

        // Finishing the video closes the screen just as a single tap does.
        findViewById<VideoView>(R.id.videoView).setOnCompletionListener {
            removeActivity()
        }
    }
}
