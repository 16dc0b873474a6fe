/*
 * Plays one video from the intent's URL and lets the viewer toggle an attribute of the item or
 * delete it. onCreate builds its models and reads four required extras before initView and
 * initData run. Each switch change is sent to BaseUrl.updatePhotoAttribute(). Any callback other
 * than OnResponse rolls the switch back, and the restoringSwitch flag keeps that rollback from
 * sending a second request. Deletion goes through MineModel.deletePhotoWall from a confirmation
 * dialog. On success it posts a refresh message and closes the screen.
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
import com.gardevex.yipaijihe.new_ui.model.MineModel
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.BaseUrl
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.gardevex.yipaijihe.utils.ToastUtils

import de.greenrobot.event.EventBus
import kotlinx.android.synthetic.main.activity_near_selected_video.*

class NearSelectedVideoActivity2 : BaseActivity(), View.OnClickListener {

    lateinit var videoId: String
    lateinit var id: String
    lateinit var videoUrl: String
    // Only the value "1" starts the switch checked; any other string leaves it unchecked.
    lateinit var ephemeralFlag: String
    lateinit var model: AuthModel
    lateinit var minModel: MineModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_near_selected_video)
        model = AuthModel(this)
        minModel = MineModel(this)
        id = intent.getStringExtra("id")!!
        // videoId identifies the item in both the attribute update and the deletion request.
        videoId = intent.getStringExtra("videoId")!!
        videoUrl = intent.getStringExtra("videoUrl")!!
        ephemeralFlag = intent.getStringExtra("ephemeralFlag")!!
        initView()
        initData()
    }

    private fun initView() {
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this, titleLayout)
        // two taps within 200 ms toggle play/pause
        videoFather.setOnClickListener(object : OnClickListener {
            override fun onClick(p0: View?) {
                // This uses a 200 ms double-tap rule: taps at 1000 and 1150 ms toggle playback,
                // while a tap 250 ms after the previous one only records its time.
                if (System.currentTimeMillis() - clickTime < 200) {
                    doubleClick = true
                    if (videoView.isPlaying) {
                        videoView.pause()
                    } else {
                        videoView.start()
                    }
                } else {
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            if (doubleClick) {
                                doubleClick = false
                            }
                        }
                    }, 200)

                }
                // Updated on every tap, so each tap is measured against the one just before it.
                clickTime = System.currentTimeMillis()
            }

        })
        back.setOnClickListener(this)
        delete.setOnClickListener(this)
        // The initial state is applied before the listener is attached, so opening the screen
        // sends no update request.
        is_see_detail.isChecked = ephemeralFlag == "1"
        is_see_detail.setOnCheckedChangeListener { buttonView, isChecked ->
            if (restoringSwitch) return@setOnCheckedChangeListener
            val params = HashMap<String, String>()
            // Example: turning the switch on sends type "1" with this videoId, and turning it off
            // sends "0".
            params["type"] = if (isChecked) "1" else "0"
            params["id"] = videoId
            val http = Http(
                this@NearSelectedVideoActivity2,
                BaseUrl.updatePhotoAttribute(),
                params
            )
            // If the update is rejected or fails, the switch returns to its previous state.
            http.post(object : Http.onResponse {
                // A successful reply leaves the switch where the user put it.
                override fun OnResponse(result: String?) {
                }

                override fun successAndAbnormal(t: String?) {
                    // Example: the user turns the switch on (isChecked true) and the reply is
                    // rejected; restoreSwitch(false) puts it back off.
                    restoreSwitch(!isChecked)
                }

                override fun onFailure() {
                    restoreSwitch(!isChecked)
                }

                override fun serverError() {
                    restoreSwitch(!isChecked)
                }
            })
        }
    }

    var clickTime: Long = 0L
    var doubleClick: Boolean = false
    // Guards the change listener during programmatic rollbacks; it is raised and lowered only
    // inside restoreSwitch.
    private var restoringSwitch = false

    // Shows the failure toast, then sets isChecked with the guard raised so the listener returns
    // at once. The guard is lowered afterwards, so the user's next toggle sends a request again.
    private fun restoreSwitch(checked: Boolean) {
        ToastUtils.toast(this, "设置失败")
        restoringSwitch = true
        is_see_detail.isChecked = checked
        restoringSwitch = false
    }

    private fun initData() {
        // Playback is requested at once; the program indicator hides when the player reports it is
        // prepared.
        videoView.setVideoURI(Uri.parse(videoUrl))
        videoView.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
            override fun onPrepared(p0: MediaPlayer?) {
                program.visibility = View.GONE
            }
        })
        videoView.start()
    }

    override fun onClick(p0: View?) {
        // Taps on back and delete are handled only when clickNext() returns true.
        if (clickNext()) {
            var id = p0?.id
            when (id) {
                back.id -> removeActivity()
                delete.id -> {
                    val view =
                        LayoutInflater.from(this).inflate(R.layout.dialog_delete_photo_wall, null, false)
                    val title = view.findViewById<TextView>(R.id.deleteImgTitle)
                    val confirm = view.findViewById<TextView>(R.id.confirm)
                    val cancel = view.findViewById<TextView>(R.id.cancel)
                    title.text = "确定要删除吗？"
                    confirm.setOnClickListener {
                        // On success: toast, EVENT_REFRESH_MINE_DATA with payload "500",
                        // dismissDialog, then removeActivity. Either failure callback only toasts
                        // and leaves the dialog open for another try.
                        minModel.deletePhotoWall(videoId, object : Http.onResponse {
                            override fun OnResponse(result: String?) {
                                ToastUtils.toast(this@NearSelectedVideoActivity2, "删除成功")
                                EventBus.getDefault().post(EventMessage(OpenConstruction.EVENT_REFRESH_MINE_DATA, "500"))
                                dismissDialog()
                                removeActivity()
                            }

                            override fun successAndAbnormal(t: String?) {
                                ToastUtils.toast(this@NearSelectedVideoActivity2, "删除失败")
                            }

                            override fun onFailure() {
                                ToastUtils.toast(this@NearSelectedVideoActivity2, "删除失败")
                            }
                        })
                    }
                    // Cancel closes the dialog only when clickNext() returns true.
                    cancel.setOnClickListener {
                        if (clickNext()) {
                            dismissDialog()
                        }
                    }
                    // A new dialog view is inflated on every tap of delete and handed to
                    // showDialog.
                    showDialog(view)
                }
            }
        }
    }
}
