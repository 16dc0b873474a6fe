/*
 * Records a voice clip from the microphone into one app-specific file, plays it back, and uploads
 * it as a voice signature. Tapping start schedules a one-second Timer, and its task posts message
 * 1 to a Handler that shows the elapsed seconds. The same tap starts the CountDownButton and the
 * MediaRecorder. Either CountDownButton callback stops both, opens a MediaPlayer on the file and
 * shows the play, save and again buttons. Save uploads the file through UpFileUtils, then sends
 * the returned URL to MineModel. Reading outputFile is what sets mediaFile, so startRecord must
 * run before anything reads mediaFile.
 */
package com.gardevex.yipaijihe.new_ui

import android.media.MediaPlayer
import android.media.MediaRecorder
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.bean.VoiceTextBean
import com.gardevex.yipaijihe.new_ui.model.MineModel
import com.gardevex.yipaijihe.new_ui.util.UpFileUtils
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.gardevex.yipaijihe.utils.ToastUtils
import com.gardevex.yipaijihe.view.CountDownButton

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Timer
import java.util.TimerTask

class AudioRecordActivity : BaseActivity(), View.OnClickListener {
    /**
     * Created lazily in startRecord and set back to null by stopRecord, so each take configures a
     * fresh recorder.
     */
    var mMediaRecorder: MediaRecorder? = null
    var mediaPlayer: MediaPlayer? = null
    var mineModel: MineModel? = null
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null

    /**
     * Elapsed-seconds counter raised by each handler tick; only the record-again button resets it
     * to 0.
     */
    var timerNum = 0

    /**
     * The "ss" pattern treats a millisecond count as a date and keeps only its seconds field. For
     * example, 15000 ms shows "15", but 75000 ms also shows "15" because the field wraps at 60.
     */
    var format: SimpleDateFormat? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activtiy_audio_record)
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this,findViewById(R.id.titleBar))
        mineModel = MineModel(this)
        initView()
        initData()
    }

    private fun initView() {
        format = SimpleDateFormat("ss")
        findViewById<ImageView>(R.id.back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.audio_refresh_ll).setOnClickListener(this)
        findViewById<ImageView>(R.id.record_start_icon).setOnClickListener(this)
        findViewById<ImageView>(R.id.record_play_icon).setOnClickListener(this)
        findViewById<ImageView>(R.id.record_pause_icon).setOnClickListener(this)
        findViewById<ImageView>(R.id.record_save_btn).setOnClickListener(this)
        findViewById<ImageView>(R.id.record_again_btn).setOnClickListener(this)
        findViewById<CountDownButton>(R.id.recording_btn)
            .setOnCountClickListener(object : CountDownButton.onCountClickListener {
                // Both CountDownButton callbacks run the same steps: stop the tick timer and
                // recorder, reveal the review buttons, and load the file for playback.
                override fun onCountingClick() {
                    ToastUtils.toastCenter(this@AudioRecordActivity, "录制完成")
                    timer?.cancel()
                    stopRecord()
                    findViewById<ImageView>(R.id.record_play_icon).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.record_save_btn).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.record_again_btn).visibility = View.VISIBLE
                    findViewById<CountDownButton>(R.id.recording_btn).visibility = View.GONE
                    // MediaPlayer.create returns null if the file cannot be opened; the label then
                    // falls back to a duration of 0 and shows "00s".
                    mediaPlayer = MediaPlayer.create(this@AudioRecordActivity, Uri.fromFile(mediaFile))
                    findViewById<TextView>(R.id.record_prompt_tv).text = "录制完成${format?.format(mediaPlayer?.duration ?: 0)}s"
                }

                override fun onCountOverClick() {
                    ToastUtils.toastCenter(this@AudioRecordActivity, "录制完成")
                    timer?.cancel()
                    stopRecord()
                    findViewById<ImageView>(R.id.record_play_icon).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.record_save_btn).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.record_again_btn).visibility = View.VISIBLE
                    findViewById<CountDownButton>(R.id.recording_btn).visibility = View.GONE
                    mediaPlayer = MediaPlayer.create(this@AudioRecordActivity, Uri.fromFile(mediaFile))
                    findViewById<TextView>(R.id.record_prompt_tv).text = "录制完成${format?.format(mediaPlayer?.duration ?: 0)}s"

                }
            })
    }

    private fun initData() {
        getVoiceText()
    }

    /**
     * Fetches the prompt text to read aloud, parses it with Gson into VoiceTextBean and shows its
     * data field; the refresh row calls this again.
     */
    private fun getVoiceText() {
        mineModel?.getVoiceText(object : Http.onResponse {
            override fun OnResponse(response: String?) {
                val voiceTextBean = Gson().fromJson<VoiceTextBean>(
                    response,
                   VoiceTextBean::class.java
                )
                findViewById<TextView>(R.id.audio_speak_tv).text = voiceTextBean.data
            }
        })
    }


    /**
     * Builds a new TimerTask on every start, because a TimerTask that has already been scheduled
     * cannot be scheduled again.
     */
    private fun createTimerTask() {
        timerTask = object : TimerTask() {
            override fun run() {
                // run() executes on the Timer's background thread, so it only posts a message and
                // leaves the view update to the handler.
                handler.sendEmptyMessage(1)
            }

        }
    }

    /**
     * Created during field initialisation on the main thread, so handleMessage runs there and may
     * touch views.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 1) {
                // The post-increment shows the current value before raising it, so the first tick
                // (delay 0) shows "0s", the next shows "1s", and so on.
                findViewById<TextView>(R.id.record_prompt_tv).text = (timerNum++).toString() + "s"
            }
        }
    }

    /**
     * Two stages: first upload the recorded file, then register the returned URL with MineModel.
     * Only a response code of "200" saves and closes the screen.
     */
    private fun addVoiceSignature() {
        val upFileUtils = UpFileUtils()
        upFileUtils.upSingleFile(this,
            mediaFile,
            upFileUtils.getFileName("audio", "mp3"),
            object : UpFileUtils.UpSingleFileCallBack {
                override fun success(url: String?) {
                    // The loading dialog appears only after the file upload has succeeded, while
                    // the URL is being registered.
                    showLoadingDialog("上传中", false)
                    mineModel?.addVoiceSignature(url!!,object  : Http.onResponse{
                        override fun OnResponse(response: String?) {
                            dismissLoadingDialog()
                            val fromJson = Gson().fromJson(response, Http.MessageBean::class.java)
                            // Any other code dismisses the dialog without a message and leaves the
                            // screen open.
                            if (fromJson.code == "200") {
                                ToastUtils.toastCenter(
                                    this@AudioRecordActivity,
                                    "保存成功"
                                )
                                // Result code 1016 tells the calling screen that a signature was
                                // saved.
                                this@AudioRecordActivity.setResult(1016)
                                this@AudioRecordActivity.finish()
                            }
                        }
                        override fun serverError() {
                            dismissLoadingDialog()
                            ToastUtils.toastCenter(
                                this@AudioRecordActivity,
                                "上传失败"
                            )
                        }

                        override fun onFailure() {
                            ToastUtils.toastCenter(
                                this@AudioRecordActivity,
                                "上传失败"
                            )
                            dismissLoadingDialog()
                        }

                        override fun successAndAbnormal(response: String?) {
                            dismissLoadingDialog()
                        }

                    })
                }

                override fun failed() {
                    dismissLoadingDialog()
                    ToastUtils.toastCenter(
                        this@AudioRecordActivity,
                        "上传失败"
                    )
                }

            })
    }

    override fun onClick(v: View?) {
        if (clickNext()) {
            when (v?.id) {
                R.id.back -> {
                    removeActivity()
                }
                R.id.audio_refresh_ll -> {
                    getVoiceText()
                }

                R.id.record_save_btn -> {
                    addVoiceSignature()
                }
                // Releases the recorder and the player so the next start creates fresh ones, and
                // restores the initial button layout.
                R.id.record_again_btn -> {
                    findViewById<TextView>(R.id.record_prompt_tv).text = "点击按键开始朗读或自由发挥"
                    timerNum = 0
                    stopRecord()
                    stopPlay()
                    findViewById<ImageView>(R.id.record_play_icon).visibility = View.GONE
                    findViewById<ImageView>(R.id.record_pause_icon).visibility = View.GONE
                    findViewById<ImageView>(R.id.record_save_btn).visibility = View.INVISIBLE
                    findViewById<ImageView>(R.id.record_again_btn).visibility = View.INVISIBLE
                   findViewById<ImageView>(R.id.record_start_icon).visibility = View.VISIBLE
                }
                R.id.record_pause_icon -> {
                  findViewById<ImageView>(R.id.record_pause_icon).visibility = View.GONE
                  findViewById<ImageView>(R.id.record_play_icon).visibility = View.VISIBLE
                    if (mediaPlayer != null && mediaPlayer != null) {
                        mediaPlayer?.pause()
                    }
                }
                R.id.record_play_icon -> {
                   findViewById<ImageView>(R.id.record_pause_icon).visibility = View.VISIBLE
                   findViewById<ImageView>(R.id.record_play_icon).visibility = View.GONE
                    playRecording()
                }
                // The tick timer starts at once with delay 0. startRecord runs last and, through
                // outputFile, also assigns mediaFile.
                R.id.record_start_icon -> {
                    timer = Timer()
                    createTimerTask()
                    if (timer != null) timer?.schedule(timerTask, 0, 1000)
                    ToastUtils.toastCenter(this@AudioRecordActivity, "开始录制")
                   findViewById<ImageView>(R.id.record_start_icon).visibility = View.GONE
                    findViewById<CountDownButton>(R.id.recording_btn).visibility = View.VISIBLE
                    findViewById<CountDownButton>(R.id.recording_btn).startTimer()
                    startRecord()
                }
            }
        }
    }

    /**
     * MediaRecorder requires this order: source, output format, encoder, output file, prepare,
     * start. Calling them out of order throws IllegalStateException. Failures are only logged, so
     * the screen still behaves as if recording.
     */
    fun startRecord() {
        if (mMediaRecorder == null) mMediaRecorder = MediaRecorder()
        try {
            mMediaRecorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)
            // The container is MPEG-4 with AAC audio, whatever extension the output file name has.
            mMediaRecorder!!.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            mMediaRecorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mMediaRecorder!!.setOutputFile(outputFile)
            mMediaRecorder!!.prepare()
            mMediaRecorder!!.start()
        } catch (e: IllegalStateException) {
            Log.e("mRecAudioFile", e.message!!)
        } catch (e: IOException) {
            Log.e("mRecAudioFile", e.message!!)
        }
    }

    /**
     * stop() throws a RuntimeException when no valid audio was captured, for example right after
     * start. The catch still resets and releases the recorder. Every call is null-safe, so
     * repeated calls do nothing.
     */
    fun stopRecord() {
        try {
            mMediaRecorder?.stop()
            mMediaRecorder?.reset()
            mMediaRecorder?.release()
            mMediaRecorder = null
        } catch (e: RuntimeException) {
            mMediaRecorder?.reset()
            mMediaRecorder?.release()
            mMediaRecorder = null
        }
    }

    /**
     * After this, playRecording does nothing until a countdown callback creates a new MediaPlayer.
     */
    fun stopPlay() {
        mediaPlayer?.release()
        mediaPlayer = null
    }

    /**
     * Plays only if the file exists and a player was created. Calling start() after pause()
     * resumes from the paused position. The completion listener swaps the icons back when playback
     * ends.
     */
    private fun playRecording() {
        if (mediaFile?.exists() == true) {
           findViewById<ImageView>(R.id.record_pause_icon).visibility = View.VISIBLE
           findViewById<ImageView>(R.id.record_play_icon).visibility = View.GONE
            if (mediaPlayer != null) {
                mediaPlayer?.start()
            }
            mediaPlayer?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                override fun onCompletion(mp: MediaPlayer?) {
                   findViewById<ImageView>(R.id.record_pause_icon).visibility = View.GONE
                   findViewById<ImageView>(R.id.record_play_icon).visibility = View.VISIBLE
                }
            })
        }
    }

    /**
     * Releases the recorder and player, and cancels the timer so no further ticks post to this
     * screen's views.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopRecord()
        stopPlay()
        timer?.cancel()
    }

    /**
     * Creates a "MediaPlayer" folder under the app-specific external files directory and uses one
     * fixed file name, so each recording overwrites the previous one. mkdir creates only that last
     * folder level.
     */
    private val outputFile: String?
        @Throws(IOException::class)
        get() {
            val storage = File("${getExternalFilesDir(null)?.path}/MediaPlayer")
            if (!storage.exists()) {
                storage.mkdir()
            }
            mediaFile = File("${storage}/user_audio.mp3")
            if (mediaFile?.exists() == false) {
                mediaFile?.createNewFile()
            }
            return mediaFile?.absolutePath
        }
    /**
     * Stays null until the outputFile getter first runs in startRecord.
     */
    var mediaFile: File? = null
}
