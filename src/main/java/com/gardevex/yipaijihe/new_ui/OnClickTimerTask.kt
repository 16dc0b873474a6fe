/*
 * Timer task that keeps the activity's media player in step with the screen. Each run copies the
 * current position into the audio progress bar and then posts a runnable that rewrites the timer
 * label.
 */
package com.gardevex.yipaijihe.new_ui

import android.widget.ProgressBar
import android.widget.TextView
import com.gardevex.yipaijihe.R
import java.util.TimerTask

class OnClickTimerTask(private val activity: EditingMaterials) : TimerTask() {

    var updateUI: Runnable = Runnable {
        // Builds "<position>s/<duration>s" from the player's millisecond values, each passed
        // through activity.format first.
        activity.findViewById<TextView>(R.id.audio_timer_tv).text = activity.format?.format(activity.mediaPlayer!!.currentPosition)+"s/"+
                activity.format?.format(activity.mediaPlayer!!.duration)+"s"
    }

    override fun run() {
        // 改变进度条
        activity.findViewById<ProgressBar>(R.id.audio_progress_bar).progress = activity.mediaPlayer!!.currentPosition
        activity.runOnUiThread(updateUI)
    }

}
