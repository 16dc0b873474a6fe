/*
 * Lets the user pick a square-cropped image and write a short introduction, then uploads the image
 * and sends the returned URL with the introduction through MineModel. Tapping the head image opens
 * PictureSelector with request code 1013; onActivityResult stores the chosen local path in
 * coverUrl, shows it with rounded corners and disables the image, so the delete icon must clear it
 * before another pick. Submitting checks both fields, shows a loading dialog, uploads with
 * UpFileUtils and, only after the upload succeeds, calls updateAnchorInfo. Each upload and
 * response callback dismisses the loading dialog.
 */
package com.gardevex.yipaijihe.new_ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.message.EventMessage
import com.gardevex.yipaijihe.new_ui.model.MineModel
import com.gardevex.yipaijihe.new_ui.util.GlideUtil
import com.gardevex.yipaijihe.new_ui.util.UpFileUtils
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.gardevex.yipaijihe.utils.ToastUtils
import com.thirdgoddess.tnt.input.EditTextListener

import de.greenrobot.event.EventBus

import java.io.File

/**
 * One onClick serves all four clickable views and tells them apart by view id.
 */
class ChangeCoverActivity : BaseActivity(), View.OnClickListener {

    /** 上传标识  0  首张照片    以此类推 */
    var upNo: Int = 0
    /** 封面地址 */
    var coverUrl: String = ""
    /**
     * Assigned in onCreate before initView, so no listener can reach it uninitialised.
     */
    lateinit var mineModel:MineModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_cover)
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this, findViewById<ConstraintLayout>(R.id.title_bar))

        mineModel = MineModel(this)

        initView()
    }

    private fun initView() {
        // Updates the counter on each text change with the current length over 50, e.g. typing
        // "hello" shows "5/50".
        val introductionEditEditListener = EditTextListener(findViewById(R.id.introduction_edit))
        introductionEditEditListener.change(object : EditTextListener.Change {
            override fun change(s: String, start: Int) {
                val introductionLength = findViewById<TextView>(R.id.introductionLength)
                introductionLength.text = s.length.toString() + "/50"
            }
        })



        val mineBack = findViewById<ImageView>(R.id.backButton)
        mineBack.setOnClickListener(this)
        findViewById<ImageView>(R.id.ancho_head).setOnClickListener(this)
        findViewById<ImageView>(R.id.ancho_head_del).setOnClickListener(this)
        findViewById<TextView>(R.id.open_anchor_btn).setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        // Every click, back included, goes through clickNext(), and nothing runs when it returns
        // false.
        if (clickNext()) {
            val id: Int? = v?.id
            if (id == findViewById<ImageView>(R.id.backButton).id) { // 返回
                removeActivity()
            } else if (id == findViewById<ImageView>(R.id.ancho_head).id) { // 上传主播头像
                upNo = 0
                // Single image, 1:1 crop, no compression; 1013 must match the request code checked
                // in onActivityResult.
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.SINGLE)
                    .enableCrop(true)
                    .withAspectRatio(1, 1)
                    .compress(false)
                    .showCropGrid(false)
                    .rotateEnabled(false)
                    .forResult(1013)
            } else if (id == findViewById<ImageView>(R.id.ancho_head_del).id) { // 删除主播头像
                // Hides the delete icon, empties coverUrl so submit validation fails again, and
                // re-enables the head image so it can open the picker again.
                findViewById<ImageView>(R.id.ancho_head_del).visibility = View.GONE
                coverUrl = ""
                findViewById<ImageView>(R.id.ancho_head).isEnabled = true
                findViewById<ImageView>(R.id.ancho_head).setImageResource(R.mipmap.open_anchor_head_img)

            } else if (id == findViewById<TextView>(R.id.open_anchor_btn).id) { // 上传
                // 验证资料流程
                if (coverUrl == "") {
                    ToastUtils.toastCenter(this, "请上传封面")
                    return
                }

                // Trimmed, so an introduction of only spaces counts as empty.
                if (findViewById<EditText>(R.id.introduction_edit).text.toString().trim() == "") {
                    ToastUtils.toastCenter(this, "请填写个性签名")
                    return
                }

                val coverUrls = ArrayList<String>()
                coverUrls.add(coverUrl)

                // From here on, every callback path below dismisses this dialog.
                showLoadingDialog("正在上传", false)
                val flies = ArrayList<File>()
                var i = 0
                val leng = coverUrls.size
                while (i < leng) {
                    flies.add(File(coverUrls[i]))
                    i++
                }
                val upFileUtils = UpFileUtils()
                // Uploads the picked local file under a name built from the "change_anchor_cover"
                // prefix and "jpg" extension.
                upFileUtils.upSingleFile(
                    this,
                    File(coverUrl),
                    upFileUtils.getFileName("change_anchor_cover", "jpg"),
                    object : UpFileUtils.UpSingleFileCallBack {
                        override fun success(url: String) {
                            // The introduction is read again when the upload finishes, so edits
                            // made during the upload are sent; the two trailing arguments are
                            // empty strings.
                            mineModel.updateAnchorInfo(url, findViewById<EditText>(R.id.introduction_edit).text.toString().trim(), "", "",
                                object : Http.onResponse{
                                    override fun OnResponse(result: String?) {
                                        dismissLoadingDialog()
                                        // The response code is compared as the string "200", not
                                        // as a number.
                                        val messageBean: Http.MessageBean = Gson().fromJson(result, Http.MessageBean::class.java)
                                        if (messageBean.code == "200"){
                                            // The event is posted before the screen closes, so
                                            // subscribers hear of the submission.
                                            EventBus.getDefault().post(EventMessage(2049, ""))
                                            ToastUtils.toastCenter(this@ChangeCoverActivity, "提交成功，审核中")
                                            removeActivity()
                                        }else{
                                            ToastUtils.toastCenter(this@ChangeCoverActivity, messageBean.message)
                                        }
                                    }

                                    // Failure and abnormal results only dismiss the dialog with no
                                    // message, leaving the user on this screen with the cover
                                    // still set.
                                    override fun onFailure() {
                                        dismissLoadingDialog()
                                    }

                                    override fun successAndAbnormal(result: String?) {
                                        dismissLoadingDialog()
                                    }
                                })
                        }

                        override fun failed() {
                            dismissLoadingDialog()
                            ToastUtils.toast(this@ChangeCoverActivity, "上传失败")
                        }
                    })
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1013) {
            // 图片选择结果回调
            val selectList = PictureSelector.obtainMultipleResult(data)
            // An empty list is ignored, so cancelling the picker leaves the current cover
            // unchanged.
            if (selectList.size > 0 && upNo == 0) {
                // Prefers androidQToPath and falls back to path when it is null.
                var path = selectList[0].androidQToPath
                if (path == null) path = selectList[0].path
                coverUrl = path
                // 显示资料项图片
                findViewById<ImageView>(R.id.ancho_head_del).visibility = View.VISIBLE
                GlideUtil.loadRadius(
                    this@ChangeCoverActivity,
                    coverUrl,
                    findViewById<ImageView>(R.id.ancho_head),
                    8f
                )
                // Disabled so a second tap cannot reopen the picker until the delete icon
                // re-enables it.
                findViewById<ImageView>(R.id.ancho_head).isEnabled = false
            }
        }
    }
}
