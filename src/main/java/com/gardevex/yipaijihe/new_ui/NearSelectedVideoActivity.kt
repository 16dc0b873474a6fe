/*
 * Plays one video from the URL passed in the launching intent and lets the viewer close the screen
 * or delete the video. The delete option appears only when the passed id equals userId_2. onCreate
 * builds the AuthModel and reads both extras before initView wires the listeners and initData
 * starts playback. A successful delete posts a refresh message on EventBus and closes the
 * activity.
 */
package com.gardevex.yipaijihe.new_ui

import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.widget.TextView

import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.message.EventMessage
import com.gardevex.yipaijihe.new_ui.model.AuthModel
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.gardevex.yipaijihe.utils.ToastUtils
import com.gardevex.yipaijihe.view.dialog.BoxDialog

import de.greenrobot.event.EventBus
import kotlinx.android.synthetic.main.activity_near_selected_video.*

class NearSelectedVideoActivity : BaseActivity(), View.OnClickListener {

    // Compared with userId_2 in initView to decide whether the more button is visible.
    lateinit var id: String
    lateinit var videoUrl: String
    lateinit var model: AuthModel
    // Reassigned on every tap of more; the delete and cancel handlers dismiss whatever this field
    // holds, and it is set before the dialog is shown.
    lateinit var moreDialog: BoxDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_near_selected_video)
        model = AuthModel(this)
        // Both extras are required: a missing one throws through !! before initView runs.
        id = intent.getStringExtra("id")!!
        videoUrl = intent.getStringExtra("videoUrl")!!
        initView()
        initData()
    }

    private fun initView() {
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this, titleLayout)
        if (id == userId_2) {
            more.visibility = View.VISIBLE
        } else {
            more.visibility = View.GONE
        }
        // two taps within 200 ms toggle play/pause
        videoFather.setOnClickListener(object : OnClickListener {
            override fun onClick(p0: View?) {
                // Example: taps at 1000 ms and 1150 ms are 150 ms apart, so the second one toggles
                // playback; the very first tap compares against clickTime 0 and never toggles.
                if (System.currentTimeMillis() - clickTime < 200) {
                    doubleClick = true
                    if (videoView.isPlaying) {
                        videoView.pause()
                    } else {
                        videoView.start()
                    }
                } else {
                    // A tap that does not toggle schedules doubleClick to be reset to false 200 ms
                    // later.
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            if (doubleClick) {
                                doubleClick = false
                            }
                        }
                    }, 200)

                }
                // Updated on every tap, so three taps 150 ms apart toggle playback twice, on the
                // second and the third.
                clickTime = System.currentTimeMillis()
            }

        })
        back.setOnClickListener(this)
        more.setOnClickListener(this)
    }

    var clickTime: Long = 0L
    var doubleClick: Boolean = false

    private fun initData() {
        // Playback is requested at once; the program indicator stays visible until the player
        // reports it is prepared.
        videoView.setVideoURI(Uri.parse(videoUrl))
        videoView.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
            override fun onPrepared(p0: MediaPlayer?) {
                program.visibility = View.GONE
            }
        })
        videoView.start()
    }

    override fun onClick(p0: View?) {
        // Taps are handled only when clickNext() from BaseActivity returns true.
        if (clickNext()) {
            var id = p0?.id
            when (id) {
                back.id -> removeActivity()
                more.id -> {
                    val inflate = LayoutInflater.from(this).inflate(R.layout.n_dialog_video_more, null, false)
                    inflate.findViewById<TextView>(R.id.deleteVideo).setOnClickListener(object : OnClickListener {
                        override fun onClick(p0: View?) {
                            if (clickNext()) {
                                // The request passes userId_2, and the dialog is dismissed right
                                // after the call is made, without waiting for success or failure.
                                model.deleteVideo(userId_2,
                                    object : AuthModel.DeleteVideoInterface {
                                        override fun success() {
                                            ToastUtils.toast(this@NearSelectedVideoActivity, "删除成功")
                                            // On success the user gets a toast,
                                            // EVENT_REFRESH_MINE_DATA with payload "100" goes out
                                            // on the default EventBus, and the screen closes; on
                                            // failure only a toast appears and the screen stays
                                            // open.
                                            EventBus.getDefault().post(EventMessage(OpenConstruction.EVENT_REFRESH_MINE_DATA, "100"))
                                            removeActivity()
                                        }

                                        override fun failed() {
                                            ToastUtils.toast(this@NearSelectedVideoActivity, "删除失败")
                                        }

                                    })
                                moreDialog.dismiss()
                            }
                        }

                    })
                    inflate.findViewById<TextView>(R.id.cancel).setOnClickListener(object : OnClickListener {
                        override fun onClick(p0: View?) {
                            if (clickNext()) {
                                moreDialog.dismiss()
                            }
                        }
                    })
                    // A fresh view and dialog are built on every tap of more.
                    moreDialog = BoxDialog(this, inflate, true, true)
                    moreDialog.show()
                }
            }
        }
    }
}
