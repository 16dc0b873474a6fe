/*
 * Shows a face photo passed in the launch intent and lets the user replace it from the gallery,
 * then either leave or submit it for manual review. onCreate reads photoUrl and isOwn from the
 * intent, wires the click handlers, then initData renders the banner, button text and image from
 * those two fields. A gallery pick returns through onActivityResult under request code 1006 and
 * uploads the first file. A successful upload updates photoUrl, and isOwn when a face check runs,
 * then calls initData again, so these fields are the state every handler reads.
 */
package com.gardevex.yipaijihe.new_ui

import android.content.Intent
import android.os.Bundle

import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.model.MineModel
import com.gardevex.yipaijihe.new_ui.util.UpFileUtils
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_face_confirm.*

import java.io.File

class FaceConfirm : BaseActivity() {
    /**
     * Chooses between the success and failure presentations in initData, and decides whether
     * commit closes the screen or submits photoUrl for review.
     */
    var isOwn = false
    /**
     * Starts as the "photoUrl" intent extra and is replaced by the uploaded URL after each
     * successful upload.
     */
    var photoUrl: String? = ""
    lateinit var model: MineModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_face_confirm)
        model = MineModel(this)
        photoUrl = intent.getStringExtra("photoUrl")
        isOwn = intent.getBooleanExtra("isOwn", false)
        // Views are wired before initData fills them; initData is rerun after each upload to
        // refresh the screen from the current fields.
        initView()
        initData()
    }

    fun initData() {
        if (isOwn) {
            notificationText.setBackgroundResource(R.drawable.face_confirm_style2)
            notificationText.text = "认证成功"
            commit.text = "上传成功，立即返回"
        } else {
            notificationText.setBackgroundResource(R.drawable.face_confirm_style1)
            notificationText.text = "认证失败，点击更换照片"
            commit.text = "提交人工审核"
        }
        // Runs on every initData call, so after an upload the newly uploaded image replaces the
        // one shown.
        Glide.with(this)
            .load(photoUrl)
            .into(face)
    }

    private fun initView() {
        backButton.setOnClickListener {
            // Each tap proceeds only when clickNext() returns true.
            if (clickNext()) {
                removeActivity()
            }
        }
        face.setOnClickListener {
            if (clickNext()) {
                // Single-image pick with a 3:4 crop, no compression and rotation off; the result
                // comes back in onActivityResult under request code 1006.
                PictureSelector.create(this@FaceConfirm)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.SINGLE)
                    .enableCrop(true)
                    .compress(false)
                    .withAspectRatio(3, 4)
                    .showCropGrid(false)
                    .rotateEnabled(false)
                    .forResult(1006)
            }
        }
        commit.setOnClickListener {
            if (clickNext()) {
                // A confirmed photo just closes the screen; otherwise the current photoUrl is sent
                // for review and the outcome is only toasted, leaving the screen open.
                if (isOwn) {
                    removeActivity()
                } else {
                    model.reviewHeadImage(photoUrl!!, object : Http.onResponse {
                        override fun OnResponse(response: String?) {
                            ToastUtils.toast(this@FaceConfirm, "提交成功")
                        }

                        override fun onFailure() {
                            ToastUtils.toast(this@FaceConfirm, "提交失败")
                        }

                        override fun successAndAbnormal(response: String?) {
                            ToastUtils.toast(this@FaceConfirm, "提交失败")
                        }

                    })
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1006 -> {
                val result = PictureSelector.obtainMultipleResult(data)
                // With an empty selection nothing happens and no loading dialog is shown.
                if (result.size > 0) {
                    // Each branch of the upload callbacks below dismisses this dialog.
                    showLoadingDialog("上传中", false)
                    var upFileUtils = UpFileUtils()
                    upFileUtils.upSingleFile(
                        this, File(result[0].androidQToPath),
                        upFileUtils.getFileName("userinfo", "jpg"),
                        object : UpFileUtils.UpSingleFileCallBack {
                            override fun success(url: String?) {
                                // The face check runs only when the profile sex is "女"; the
                                // loading dialog is dismissed from that check's callbacks, or
                                // directly when no check runs.
                                if (userInformation.mainPageInfo.sex == "女") {
                                    model.isPicOneself(url!!, object : Http.onResponse {
                                        override fun OnResponse(response: String?) {
                                            // OnResponse marks the photo as the user's own;
                                            // successAndAbnormal marks it as not.
                                            isOwn = true
                                            photoUrl = url
                                            initData()
                                            dismissLoadingDialog()
                                        }

                                        override fun successAndAbnormal(response: String?) {
                                            isOwn = false
                                            photoUrl = url
                                            initData()
                                            dismissLoadingDialog()
                                        }

                                    })
                                } else {
                                    // Without the check, isOwn keeps its previous value, so the
                                    // earlier banner state stays.
                                    photoUrl = url
                                    initData()
                                    dismissLoadingDialog()
                                }
                            }

                            override fun failed() {
                                // On a failed upload, photoUrl and the screen are left unchanged.
                                dismissLoadingDialog()
                            }

                        })
                }
            }
        }
    }
}
