/*
 * Lets the user pick a square-cropped cover image and two uncropped card images from the gallery
 * and enter a signature. On submit it uploads the three files one after another and sends the
 * returned URLs in one profile update. All three pickers return with request code 1012, so onClick
 * records the target slot in upNo and onActivityResult reads it back to fill the matching local
 * path field. Each upload starts only from the previous upload's success callback, and a failure
 * anywhere dismisses the loading dialog without starting the later steps.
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

class OpenAnchorActivity : BaseActivity(), View.OnClickListener {

    /**
     * Created in onCreate and used only at the end of the submit chain, when the last upload has
     * succeeded.
     */
    lateinit var mineModel: MineModel
    //0 cover 1 zheng 2 fan
    var upNo=0
    /**
     * The unprefixed fields hold local file paths, and an empty string means nothing has been
     * picked, which the submit checks depend on. The post-prefixed fields receive the URLs
     * returned by the uploads and are set only during the submit chain.
     */
    var coverUrl = ""
    var postCoverUrl=""
    var idCardJust = ""
    var postIdCardJust=""
    var idCardBack = ""
    var postIdCardBack=""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_open_anchor)
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this, findViewById<ConstraintLayout>(R.id.title_bar))
        // The model is built before initView wires the listeners, so any click handler that
        // reaches it finds it initialised.
        mineModel = MineModel(this)
        initView()
    }

    private fun initView() {
        //个性签名监听
        EditTextListener(findViewById(R.id.introduction_edit)).change(object : EditTextListener.Change {
            // Only updates the counter label and does not cut the text. It counts String.length,
            // so typing "hello" shows 5/50.
            override fun change(content: String, count: Int) {
                val view=findViewById<TextView>(R.id.introductionLength)
                view.text = content.length.toString() + "/50"
            }

        })
        findViewById<ImageView>(R.id.backButton).setOnClickListener(this)
        findViewById<ImageView>(R.id.ancho_head).setOnClickListener(this)
        findViewById<ImageView>(R.id.ancho_head_del).setOnClickListener(this)
        findViewById<ImageView>(R.id.idCardBack_img).setOnClickListener(this)
        findViewById<ImageView>(R.id.idCardJust_img).setOnClickListener(this)
        findViewById<TextView>(R.id.open_anchor_btn).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Any click is dropped whenever clickNext() returns false, before the view id is looked
        // at.
        if (!clickNext()) {
            return
        }
        // The branch conditions are ids of views looked up at click time and are checked in order.
        // A null view matches none of them.
        when (v?.id) {

            //返回键
            findViewById<ImageView>(R.id.backButton).id -> {
                removeActivity()
            }

            //选择头像
            findViewById<ImageView>(R.id.ancho_head).id -> {
                // Slot 0 makes the result fill coverUrl. Only the cover is cropped, with a fixed
                // 1:1 aspect ratio.
                upNo=0
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.SINGLE)
                    .enableCrop(true)
                    .withAspectRatio(1, 1)
                    .compress(false)
                    .showCropGrid(false)
                    .rotateEnabled(false)
                    .forResult(1012)
            }

            //删除裁剪后的图片
            findViewById<ImageView>(R.id.ancho_head_del).id -> {

                // Undoes a cover pick. Clearing coverUrl makes submit ask for a cover again, and
                // re-enabling the view reverses the disable applied in onActivityResult.
                findViewById<ImageView>(R.id.ancho_head_del).visibility = View.GONE
                coverUrl = ""
                findViewById<ImageView>(R.id.ancho_head).isEnabled = true
                findViewById<ImageView>(R.id.ancho_head).setImageResource(R.mipmap.open_anchor_head_img)
            }

            //选择身份证（正面）
            findViewById<ImageView>(R.id.idCardJust_img).id -> {
                // The card images are not cropped and have no delete button. Picking again simply
                // overwrites idCardJust or idCardBack.
                upNo=1
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.SINGLE)
                    .enableCrop(false)
                    .compress(false)
                    .showCropGrid(false)
                    .rotateEnabled(false)
                    .forResult(1012)
            }
            //选择身份证反面
            findViewById<ImageView>(R.id.idCardBack_img).id -> {
                upNo=2
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.SINGLE)
                    .enableCrop(false)
                    .compress(false)
                    .showCropGrid(false)
                    .rotateEnabled(false)
                    .forResult(1012)
            }

            //点击开通主播按钮
            findViewById<TextView>(R.id.open_anchor_btn).id -> {
                // The checks run in this order: cover, front card, back card, signature. The first
                // empty value shows a toast and returns from onClick before any upload starts.
                if (coverUrl == "") {
                    ToastUtils.toastCenter(this, "请上传封面")
                    return
                }
                if (idCardJust == "") {
                    ToastUtils.toastCenter(this, "请上传身份证信息")
                    return
                }
                if (idCardBack == "") {
                    ToastUtils.toastCenter(this, "请上传身份证信息")
                    return
                }
                // This value is used only for the blank check. The update call reads the edit box
                // again after the last upload, so text changed during the uploads is what gets
                // sent.
                val signature = findViewById<EditText>(R.id.introduction_edit).text.toString()
                if (signature.trim() == "") {
                    ToastUtils.toastCenter(this, "请填写个性签名")
                    return
                }
                // The dialog stays open until one of the failure, OnResponse, onFailure or
                // successAndAbnormal callbacks below dismisses it.
                showLoadingDialog("正在上传", false)
                // One instance handles all three uploads and builds each remote file name from its
                // own prefix plus "jpg".
                val upFileUtils = UpFileUtils()
                upFileUtils.upSingleFile(this, File(coverUrl),
                    upFileUtils.getFileName("anchor_cover", "jpg"),
                    object : UpFileUtils.UpSingleFileCallBack {
                        override fun failed() {
                            dismissLoadingDialog()
                            ToastUtils.toast(this@OpenAnchorActivity,"上传失败")
                        }
                        override fun success(downLoadUrl: String) {
                            // The cover URL is stored first, and only then does the front-card
                            // upload start. The back card follows in the same way, so the order is
                            // always cover, front, back.
                            postCoverUrl=downLoadUrl
                            upFileUtils.upSingleFile(this@OpenAnchorActivity, File(idCardJust),
                                upFileUtils.getFileName("anchor_card_zheng", "jpg"),
                                object : UpFileUtils.UpSingleFileCallBack {
                                    override fun failed() {
                                        dismissLoadingDialog()
                                        ToastUtils.toast(this@OpenAnchorActivity,"上传失败")
                                    }
                                    override fun success(downLoadUrl: String) {
                                        postIdCardJust=downLoadUrl
                                        //第二张
                                        upFileUtils.upSingleFile(this@OpenAnchorActivity, File(idCardBack),
                                            upFileUtils.getFileName("anchor_card_fan", "jpg"),
                                            object : UpFileUtils.UpSingleFileCallBack {
                                                override fun failed() {
                                                    dismissLoadingDialog()
                                                    ToastUtils.toast(this@OpenAnchorActivity,"上传失败")
                                                }
                                                override fun success(downLoadUrl: String) {
                                                    // At this point all three post fields hold URLs from
                                                    // this submit run, so the update receives a
                                                    // consistent set.
                                                    postIdCardBack=downLoadUrl
                                                    //更新数据
                                                    mineModel.updateAnchorInfo(postCoverUrl, findViewById<EditText>(R.id.introduction_edit).text.toString().trim(),
                                                        postIdCardJust,postIdCardBack,
                                                        object :Http.onResponse{
                                                            override fun OnResponse(response: String?) {
                                                                dismissLoadingDialog()
                                                                val data= Gson().fromJson(response,Http.MessageBean::class.java)
                                                                // The code is compared as the string "200".
                                                                if(data.code=="200"){

                                                                    // On success it posts EventMessage 2049 with an
                                                                    // empty payload for other subscribers. It then opens
                                                                    // SweetAuthFinishActivity with type "2" and closes
                                                                    // this screen.
                                                                    EventBus.getDefault().post(EventMessage(2049,""))
                                                                    ToastUtils.toastCenter(this@OpenAnchorActivity,"申请成功，请等待审核")
                                                                    val intent=Intent(this@OpenAnchorActivity,
                                                                        SweetAuthFinishActivity::class.java)
                                                                    intent.putExtra("type","2")
                                                                    startActivity(intent)
                                                                    removeActivity()
                                                                }
                                                                else{
                                                                    // The server message is shown and the screen stays
                                                                    // open with its picked paths kept. Pressing submit
                                                                    // again uploads all three files anew.
                                                                    ToastUtils.toastCenter(this@OpenAnchorActivity,data.message)

                                                                }
                                                            }

                                                            // Only the dialog is closed here, with no toast, so
                                                            // the user gets no message for this outcome.
                                                            override fun onFailure() {
                                                                dismissLoadingDialog()
                                                            }

                                                            // This outcome is handled the same way as onFailure:
                                                            // the dialog closes silently.
                                                            override fun successAndAbnormal(response: String?) {
                                                                dismissLoadingDialog()
                                                            }

                                                        })

                                                }

                                            })

                                    }

                                })

                        }

                    })

            }
        }
    }

    /**
     * 选中图片
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 1012 is handled. resultCode is not checked, so only a non-empty
        // selection list leads to any change.
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            //选择图片
           1012 -> {
                val tempList = PictureSelector.obtainMultipleResult(data)
                if (tempList.size > 0) {
                    when (upNo) {
                        0 -> {
                            // androidQToPath is used unless it is null or the literal text "null",
                            // in which case path is used. For example, an androidQToPath of "null"
                            // with a path of /a.jpg gives /a.jpg.
                            coverUrl = if (tempList[0].androidQToPath != null && tempList[0].androidQToPath != "null")
                                tempList[0].androidQToPath else tempList[0].path
                            findViewById<ImageView>(R.id.ancho_head_del).visibility = View.VISIBLE
                            val ancho_head=findViewById<ImageView>(R.id.ancho_head)
                            GlideUtil.loadRadius(this,coverUrl,ancho_head,8f)
                            // The cover view is disabled after a pick so tapping it cannot reopen
                            // the picker until the delete button re-enables it.
                            findViewById<ImageView>(R.id.ancho_head).isEnabled = false
                        }
                        1->{
                            idCardJust = if (tempList[0].androidQToPath != null && tempList[0].androidQToPath != "null")
                                tempList[0].androidQToPath else tempList[0].path
                            // The picked card image is drawn with an 8f corner radius, the same as
                            // the cover. The view stays enabled, so tapping it again replaces the
                            // image.
                            GlideUtil.loadRadius(this,idCardJust,findViewById<ImageView>(R.id.idCardJust_img),8f)
                        }
                        2->{
                            idCardBack = if (tempList[0].androidQToPath != null && tempList[0].androidQToPath != "null")
                                tempList[0].androidQToPath else tempList[0].path
                            GlideUtil.loadRadius(this,idCardBack,findViewById<ImageView>(R.id.idCardBack_img),8f)
                        }
                    }
                }
            }

        }
    }
}
