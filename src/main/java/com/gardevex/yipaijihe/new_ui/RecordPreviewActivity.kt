/*
 * Plays back a recorded video and lets the user either retake it or upload it. The "path" intent
 * extra is used both as the VideoView URI and as the File to upload. Upload chains two callbacks:
 * UpFileUtils sends the file and returns its URL, then AuthModel.upVideo submits that URL. Only
 * when both succeed is a refresh event posted and this screen and the named earlier screens
 * removed; either failure shows a toast and clears the loading dialog.
 */
package com.gardevex.yipaijihe.new_ui

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.MediaController
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.message.EventMessage
import com.gardevex.yipaijihe.new_ui.model.AuthModel
import com.gardevex.yipaijihe.new_ui.util.UpFileUtils
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.gardevex.yipaijihe.utils.ToastUtils
import de.greenrobot.event.EventBus
import kotlinx.android.synthetic.main.activity_record_preview.*
import java.io.File

class RecordPreviewActivity : BaseActivity(), View.OnClickListener {
    var path: String = ""

    /**
     * Assigned in onCreate before any listener is attached, so onClick never sees it
     * uninitialized.
     */
    lateinit var model: AuthModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_record_preview)
        model = AuthModel(this)
        // A missing extra gives null, and Kotlin's toString on null yields the text "null", so
        // path is never null but may not name a real file.
        path = intent.getStringExtra("path").toString()
        initView()
        initData()
    }

    private fun initView() {
        StatusBarUtil.immersive(this)
        videoView.setVideoURI(Uri.parse(path))
        val mediaController = MediaController(this)
        mediaController.visibility = View.VISIBLE
        videoView.setMediaController(mediaController)
        videoView.requestFocus()
        videoView.start()
        again.setOnClickListener(this)
        upload.setOnClickListener(this)
    }

    override fun onClick(v: View?) {

        // The tap is handled only when clickNext() returns true; otherwise it is ignored.
        if (clickNext()) {
            val id = v?.id
            if (id == again.id) {
                removeActivity()
            } else if (id == upload.id) {
                // Every path through the callbacks below dismisses this dialog, whether it ends in
                // success or failure.
                showLoadingDialog("上传中",false)
                UpFileUtils().apply {
                    // The remote name comes from getFileName with the arguments shown; the local
                    // file is read from path.
                    upSingleFile(this@RecordPreviewActivity, File(path), this.getFileName("auth","mp4"), object : UpFileUtils.UpSingleFileCallBack {
                        override fun success(fileUrl: String?) {
                            // The non-null assertion throws if success is called with a null URL,
                            // which would leave the loading dialog showing.
                            model.upVideo(fileUrl!!, object : AuthModel.AuthCallBack {
                                override fun videoUpCall() {
                                    ToastUtils.toast(this@RecordPreviewActivity, "上传成功")
                                    dismissLoadingDialog()
                                    // Subscribers that listen for EVENT_REFRESH_MINE_DATA get the
                                    // chance to reload after the video is accepted.
                                    EventBus.getDefault().post(EventMessage(OpenConstruction.EVENT_REFRESH_MINE_DATA, "100"))
                                    removeActivity(arrayOf("RecordPreviewActivity","AuthVideoActivity", "AuthActivity"))
                                }

                                override fun failed() {
                                    ToastUtils.toast(this@RecordPreviewActivity, "上传失败")
                                    dismissLoadingDialog()
                                }

                            })
                        }

                        override fun failed() {
                            ToastUtils.toast(this@RecordPreviewActivity, "上传失败")
                            dismissLoadingDialog()
                        }

                    })
                }


            }
        }

    }

    /**
     * Called after initView in onCreate; its body is empty, so it does no work.
     */
    private fun initData() {

    }
}
