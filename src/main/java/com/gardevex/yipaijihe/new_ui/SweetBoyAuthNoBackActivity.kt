/*
 * Runs a face-authentication screen that the user cannot back out of. It shows the current head
 * image, lets the user replace it by picking and uploading a photo, and then runs RPVerify
 * real-person verification against that image. The image URL is shared through
 * OpenConstruction.faceUrl: initView seeds it from the user's profile, an upload overwrites it,
 * and both the token request and the post-verification update read it. Tapping the auth button
 * posts userId and faceUrl to fetch a verify token and hands that token to RPVerify. On an audit
 * pass, authModel.updateUserAuth is called, and when it succeeds the screen posts a refresh event
 * and closes.
 */
package com.gardevex.yipaijihe.new_ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.security.realidentity.RPEventListener
import com.alibaba.security.realidentity.RPResult
import com.alibaba.security.realidentity.RPVerify
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.makeramen.roundedimageview.RoundedImageView
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.bean.AliRZBean
import com.gardevex.yipaijihe.message.EventMessage
import com.gardevex.yipaijihe.new_ui.bean.MinePageBean
import com.gardevex.yipaijihe.new_ui.model.AuthModel
import com.gardevex.yipaijihe.new_ui.util.UpFileUtils
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.BaseUrl
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.gardevex.yipaijihe.utils.ToastUtils

import de.greenrobot.event.EventBus

import org.json.JSONObject

import java.io.File

class SweetBoyAuthNoBackActivity : BaseActivity(), View.OnClickListener {

    /**
     * It is assigned in initView before any click listener is attached, so the nested callbacks in
     * onClick can use it.
     */
    lateinit var authModel: AuthModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sweet_boy_auth2)
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.titleBar))
        initView()
        initData()
    }

    private fun initView() {
        authModel = AuthModel(this)
        val minePageBean: MinePageBean = getUserInformation()
        // The profile head image becomes the starting faceUrl, so authenticating without picking a
        // new photo verifies the existing avatar.
        OpenConstruction.faceUrl = minePageBean.mainPageInfo.headImg
        Glide.with(this).load(OpenConstruction.faceUrl).into(findViewById<RoundedImageView>(R.id.face)!!)
        // Hiding the back view goes with the swallowed back key in onKeyDown. INVISIBLE keeps the
        // view's space in the layout, whereas GONE would remove it.
        findViewById<ImageView>(R.id.back)!!.visibility = View.INVISIBLE
        findViewById<RoundedImageView>(R.id.face)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.authButton)!!.setOnClickListener(this)
    }

    private fun initData() { }

    // The back key is swallowed so the page can't be left without authenticating
    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> true

            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun onClick(v: View?) {
        // Each branch acts only when clickNext() returns true.
        when (v?.id) {
            R.id.back -> {
                if (clickNext()) {
                    removeActivity()
                }
            }
            R.id.face -> {
                if (clickNext()) {
                    // This is a single-image pick with cropping and compression. Request code 996
                    // must match the check in onActivityResult, or the picked photo is never
                    // uploaded.
                    PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(1)
                        .enableCrop(true)
                        .compress(true)
                        .minimumCompressSize(2048)
                        .showCropGrid(false)
                        .rotateEnabled(false)
                        .forResult(996)
                }
            }
            R.id.authButton -> {
                if (clickNext()) {
                    // Each of the four callbacks of the token request dismisses this dialog, so it
                    // closes on success, on an abnormal body, on failure and on a server error.
                    showLoadingDialog("正在认证", false)
                    val map = HashMap<String, String>()
                    map["userId"] = getUserId_2()
                    map["imgUrl"] = OpenConstruction.faceUrl
                    Http(this, BaseUrl.getAliAuthToken(), map).post(object : Http.onResponse {
                        override fun OnResponse(response: String) {
                            dismissLoadingDialog()
                            // An empty body ends the flow with no message, since the dialog is
                            // already gone.
                            if (TextUtils.isEmpty(response)) return
                            val bean: AliRZBean? = Gson().fromJson(response, AliRZBean::class.java)
                            if (bean != null) {
                                // Only code "200" reaches verification. Any other code, for
                                // example "500", shows bean.message and stops here.
                                if (!TextUtils.equals(bean.code, "200")) {
                                    ToastUtils.toast(this@SweetBoyAuthNoBackActivity, bean.message)
                                    return
                                }

                                // The verifyToken from the server response starts the
                                // verification, and its outcome arrives in onFinish.
                                RPVerify.start(this@SweetBoyAuthNoBackActivity, bean.data.verifyToken,
                                    object : RPEventListener() {
                                        override fun onFinish(
                                            rpResult: RPResult,
                                            s: String,
                                            s1: String
                                        ) {
                                            // Only an AUDIT_PASS code leads to updating the stored
                                            // auth. Any other result shows a failure toast and
                                            // leaves faceUrl as it is, so the user can pick a new
                                            // photo and try again.
                                            if (RPResult.AUDIT_PASS.code == rpResult.code) {
                                                authModel.updateUserAuth(OpenConstruction.faceUrl,
                                                    object : Http.onResponse {
                                                        override fun OnResponse(response: String) {
                                                            ToastUtils.toastCenter(this@SweetBoyAuthNoBackActivity, "认证成功")
                                                            // The refresh event carries "100" here and an empty
                                                            // string in the "1030" branch below, so a receiver
                                                            // can tell the two success paths apart.
                                                            EventBus.getDefault().post(EventMessage(OpenConstruction.EVENT_REFRESH_MINE_DATA, "100"))
                                                            removeActivity()
                                                        }

                                                        override fun successAndAbnormal(response: String) {
                                                            val jsonObject = JSONObject(response)
                                                            // An abnormal response with code "1030" is handled
                                                            // like success: same toast, refresh event and the
                                                            // screen closes. Any other code shows the message
                                                            // field only when it is non-empty.
                                                            if (jsonObject.opt("code") == "1030") {
                                                                ToastUtils.toastCenter(this@SweetBoyAuthNoBackActivity, "认证成功")
                                                                EventBus.getDefault().post(EventMessage(OpenConstruction.EVENT_REFRESH_MINE_DATA, ""))
                                                                removeActivity()
                                                            } else {
                                                                val opt = jsonObject.opt("message")
                                                                if (!TextUtils.isEmpty(opt as CharSequence?)) {
                                                                    ToastUtils.toastCenter(this@SweetBoyAuthNoBackActivity, opt as String)
                                                                }
                                                            }
                                                        }

                                                    })

                                            } else {
                                                ToastUtils.toastCenter(this@SweetBoyAuthNoBackActivity, "认证失败，请替换本人头像重新认证")
                                            }

                                        }
                                    })

                            }
                        }

                        override fun successAndAbnormal(response: String) {
                            dismissLoadingDialog()
                            // Abnormal bodies from the token request are parsed as a generic
                            // MessageBean, and only its message is shown.
                            val bean = Gson().fromJson(response, Http.MessageBean::class.java)
                            ToastUtils.toastCenter(this@SweetBoyAuthNoBackActivity, bean.message)
                        }

                        override fun onFailure() {
                            dismissLoadingDialog()
                        }

                        override fun serverError() {
                            dismissLoadingDialog()
                        }

                    })
                }
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 996 are handled. An empty list (size 0) does nothing and
        // keeps the current faceUrl.
        if (requestCode == 996) {
            val photoList = PictureSelector.obtainMultipleResult(data)
            if (photoList.size > 0) {
                showLoadingDialog("上传中", false)
                val upFileUtils = UpFileUtils()
                // androidQToPath is used when it is set, and otherwise the original path is used.
                // For example, a null androidQToPath uploads photoList[0].path.
                upFileUtils.upSingleFile(this, File(
                    if (photoList[0].androidQToPath == null)
                        photoList[0].path else photoList[0].androidQToPath),
                    upFileUtils.getFileName("userinfo", "jpg"),
                    object : UpFileUtils.UpSingleFileCallBack {

                        override fun success(url: String?) {
                            OpenConstruction.faceUrl = url!!
                            // faceUrl, which the token request and updateUserAuth send, now holds
                            // the photo picked here.
                            setAppKeyValue("nRegisterTempFace", url)
                            // The face view is reloaded from the new URL, so the shown image
                            // matches the one that will be verified.
                            Glide.with(this@SweetBoyAuthNoBackActivity)
                                .load(OpenConstruction.faceUrl)
                                .into(findViewById(R.id.face) as RoundedImageView)
                            dismissLoadingDialog()
                        }

                        // On upload failure only the dialog closes. faceUrl keeps its previous
                        // value, so a later auth still uses the old image.
                        override fun failed() {
                            dismissLoadingDialog()
                        }
                    })

            }
        }

    }

}
