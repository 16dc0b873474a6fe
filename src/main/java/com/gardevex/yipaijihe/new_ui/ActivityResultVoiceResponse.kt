/*
 * Handles the server's voice-signature response for EditingMaterials and updates the screen. An
 * empty data field shows the none_audio layout. Otherwise the activity's audioUrl is stored, the
 * player panel is shown, a MediaPlayer is built from that URL and placed in activity.mediaPlayer,
 * and the progress bar and timer are filled with the clip length.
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

class ActivityResultVoiceResponse(var activity: EditingMaterials) : Http.onResponse {

    override fun OnResponse(OkGoString: String?) {
        val gson = Gson()
        val voiceSignatureBean = gson.fromJson(OkGoString, VoiceSignatureBean::class.java)
        // A null data field means no voice signature exists. The URL and the player are then left
        // unchanged.
        if (voiceSignatureBean.data == null) {
            activity.findViewById<LinearLayout>(R.id.none_audio)
                    .visibility = View.VISIBLE
            activity.findViewById<LinearLayout>(R.id.audio_play_info_ll)
                    .visibility = View.GONE
        } else {
            // audioUrl is written to the activity before parsing, so other code in the activity
            // can read the same URL later.
            activity.audioUrl = voiceSignatureBean.data.voiceUrl
            activity.findViewById<LinearLayout>(R.id.none_audio)
                    .visibility = View.GONE
            activity.findViewById<LinearLayout>(R.id.audio_play_info_ll)
                    .visibility = View.VISIBLE
            activity.findViewById<LottieAnimationView>(R.id.audio_playing).playAnimation()
            val uri = Uri.parse(activity.audioUrl)
            // 设置音源
            activity.mediaPlayer = MediaPlayer.create(activity, uri)
            // MediaPlayer.create returns null when the source cannot be created or prepared. In
            // that case the progress bar and timer are not updated.
            if (activity.mediaPlayer != null) {
                // create 返回时已准备完成，直接设置时长
                activity.mediaPlayer?.let {
                    // 获取录音控件的总时间
                    activity.findViewById<ProgressBar>(R.id.audio_progress_bar).max = activity.mediaPlayer!!.duration
                    // 设置默认的音频时间
                    activity.findViewById<TextView>(R.id.audio_timer_tv).text = "0s/"+activity.format?.format(activity.mediaPlayer!!.duration)+"s"
                }
            }
        }
    }


}
