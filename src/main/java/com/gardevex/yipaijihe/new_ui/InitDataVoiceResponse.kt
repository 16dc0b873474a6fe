/*
 * Handles the voice-signature response when EditingMaterials first loads its data. An empty data
 * field shows none_audio. Otherwise it stores audioUrl, shows the player panel, builds a
 * MediaPlayer from the URL, and then fills the progress bar and timer with the clip length.
 */
package com.gardevex.yipaijihe.new_ui

import android.media.MediaPlayer
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.bean.VoiceSignatureBean
import com.gardevex.yipaijihe.utils.Http

class InitDataVoiceResponse(private val activity: EditingMaterials) : Http.onResponse {

    override fun OnResponse(OkGoString: String?) {
        val gson = Gson()
        val voiceSignatureBean = gson.fromJson(OkGoString, VoiceSignatureBean::class.java)
        // With no data, the URL and player on the activity stay as they were.
        if (voiceSignatureBean.data == null) {
            activity.findViewById<LinearLayout>(R.id.none_audio)
                    .visibility = View.VISIBLE
            activity.findViewById<LinearLayout>(R.id.audio_play_info_ll)
                    .visibility = View.GONE
        } else {
            // Stored before Uri.parse, so the same URL is used here and by other activity code.
            activity.audioUrl = voiceSignatureBean.data.voiceUrl
            activity.findViewById<LinearLayout>(R.id.none_audio)
                    .visibility = View.GONE
            activity.findViewById<LinearLayout>(R.id.audio_play_info_ll)
                    .visibility = View.VISIBLE
            activity.findViewById<LottieAnimationView>(R.id.audio_playing).playAnimation()
            val uri = Uri.parse(activity.audioUrl)
            // 设置音源
            activity.mediaPlayer = MediaPlayer.create(activity, uri)
            // MediaPlayer.create gives null when it fails, so the duration labels are not set in
            // that case.
            if (activity.mediaPlayer != null) {
                // 准备完成监听
                activity.mediaPlayer?.setOnPreparedListener {
                    // 获取录音控件的总时间
                    activity.findViewById<ProgressBar>(R.id.audio_progress_bar).max = activity.mediaPlayer!!.duration
                    // 设置默认的音频时间
                    activity.findViewById<TextView>(R.id.audio_timer_tv).text = "0s/"+activity.format?.format(activity.mediaPlayer!!.duration)+"s"
                }
            }
        }
    }
}
