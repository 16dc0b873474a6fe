/*
 * Handles the voice-signature reply for OtherHome. It parses the reply with Gson and hides the
 * audio row when there is no data. Otherwise it stores the URL, builds a MediaPlayer for it and
 * starts playback at once. The Lottie animation replaces the play icon while the clip plays, and a
 * completion listener swaps them back.
 */
package com.gardevex.yipaijihe.new_ui

import android.media.MediaPlayer
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.bean.VoiceSignatureBean
import com.gardevex.yipaijihe.utils.Http

/**
 * 获取声音签名回调
 */
class VoiceSignatureResponse(private val home: OtherHome) : Http.onResponse {
    override fun OnResponse(response: String?) {
        val voiceSignatureBean: VoiceSignatureBean =
            Gson().fromJson(response, VoiceSignatureBean::class.java)
        // A null or missing data field in the JSON lands here.
        if (voiceSignatureBean.data == null) {
            home.findViewById<LinearLayout>(R.id.audioLayout).visibility = View.GONE
        } else {
            home.audioUrl = voiceSignatureBean.data.voiceUrl
            home.findViewById<LinearLayout>(R.id.audioLayout).visibility = View.VISIBLE
            val uri = Uri.parse(home.audioUrl)
            // MediaPlayer.create prepares the source synchronously and returns null when it
            // cannot, and the check below then hides the row.
            home.mediaPlayer = MediaPlayer.create(home, uri)
            if (home.mediaPlayer == null) {
                home.findViewById<LinearLayout>(R.id.audioLayout).visibility = View.GONE
                return
            }
            // Whole seconds, truncated: a 4,700 ms clip reads "4s".
            home.findViewById<TextView>(R.id.audio_timer_tv).text =
                "${home.mediaPlayer!!.duration / 1000}s"
            home.mediaPlayer?.start()
            home.findViewById<LottieAnimationView>(R.id.audio_playing).visibility = View.VISIBLE
            home.findViewById<LottieAnimationView>(R.id.audio_playing).playAnimation()
            home.findViewById<ImageView>(R.id.audio_play).visibility = View.GONE
            home.mediaPlayer?.setOnCompletionListener(MediaPlayer.OnCompletionListener {
                // 播放完毕回调
                home.findViewById<LottieAnimationView>(R.id.audio_playing).visibility = View.GONE
                home.findViewById<ImageView>(R.id.audio_play).visibility = View.VISIBLE
            })
        }
    }
}
