/*
 * Runs one onboarding step in which the user's face photo is shown, can be replaced, and is then
 * checked through Alibaba real-person verification before the user moves on. Tapping the photo
 * opens a single-image gallery picker with 3:4 cropping, and onActivityResult uploads the chosen
 * file. The upload stores the new URL under "nRegisterTempFace", which both the image view and the
 * verification request read. The commit button works in two phases keyed on nextStatus: first it
 * fetches a verify token, runs RPVerify, and on a pass submits the photo through
 * AuthModel.updateUserAuth; after that the same button navigates onward. The destination depends
 * on the wechat flag and on whether the launching intent carried a "code" extra.
 */
package com.gardevex.yipaijihe.new_ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.security.realidentity.RPEventListener
import com.alibaba.security.realidentity.RPResult
import com.alibaba.security.realidentity.RPVerify
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.bean.AliRZBean
import com.gardevex.yipaijihe.new_ui.bean.MinePageBean
import com.gardevex.yipaijihe.new_ui.model.AuthModel
import com.gardevex.yipaijihe.new_ui.model.MineModel
import com.gardevex.yipaijihe.new_ui.util.UpFileUtils
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.BaseUrl
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.gardevex.yipaijihe.utils.ToastUtils
import com.gardevex.yipaijihe.view.RadiusImageView
import org.json.JSONObject
import java.io.File

class DataFillingActivity08 : BaseActivity() {

    /**
     * Stays false until updateUserAuth answers, either through OnResponse or through a "1030" code
     * in successAndAbnormal; it switches the commit button from starting verification to
     * navigating onward.
     */
    var nextStatus = false
    /**
     * Set only when updateUserAuth answers through successAndAbnormal with code "1030"; on a later
     * commit tap it sends the user to HomeActivity by way of getMineDataOfMe instead of
     * AddWxActivity or CheckStatusActivity.
     */
    var wechat = false
    lateinit var authModel: AuthModel
    lateinit var mineModel: MineModel

    /**
     * Holds the intent's "code" extra. A null or empty value routes to AddWxActivity and any other
     * value routes to CheckStatusActivity. getStringExtra returns null when the extra is absent,
     * and TextUtils.isEmpty treats that as empty.
     */
    var Vercode: String? = ""
    /**
     * Both models and Vercode are assigned before initView wires the click handlers, because those
     * handlers read all three.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_data_filling08)
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this, findViewById<LinearLayout>(R.id.title_bar))
        setAppKeyValue("nRegisterMessageCode", "1023")
        authModel = AuthModel(this)
        mineModel = MineModel(this)
        // Any exception thrown while reading the extra is swallowed, so Vercode keeps its initial
        // empty string and the flow falls back to the AddWxActivity route.
        if (intent != null) {
            try {
                Vercode = intent.getStringExtra("code")
            } catch (e: Exception) {

            }
        }
        initView()
        initData()
    }

    /**
     * Both click handlers below act only when clickNext() returns true.
     */
    private fun initView() {
        removeActivity("StartAppActivity")

        // Tapping the photo is the only way to replace it. The picker's result returns with
        // request code 996, which onActivityResult matches.
        findViewById<RadiusImageView>(R.id.face).setOnClickListener {
            if (clickNext()) {
                //选择照片
                PictureSelector.create(this@DataFillingActivity08).openGallery(PictureMimeType.ofImage()) //只选图片
                    .selectionMode(PictureConfig.SINGLE) //单选或多选  PictureConfig.SINGLE PictureConfig.MULTIPLE
                    .enableCrop(true) //是否剪裁
                    .compress(true) //是否压缩
                    .minimumCompressSize(2048) //小于2048kb的图片不压缩
                    .withAspectRatio(3, 4) //裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .showCropGrid(false) //是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .rotateEnabled(false)
                    .forResult(996)
            }
        }
        // Shows the photo URL saved earlier under "nRegisterTempFace". A successful upload
        // overwrites the same key and reloads this view.
        Glide.with(this).load(getAppKeyValue("nRegisterTempFace")).into(findViewById<RadiusImageView>(R.id.face))

        findViewById<TextView>(R.id.notificationText).text = "点击照片可重新上传"
        // The loading dialog is shown before branching, and the branches dismiss it from inside
        // their own callbacks.
        findViewById<TextView>(R.id.commit).setOnClickListener {
            if (clickNext()) {
                showLoadingDialog("正在认证", false)
                if (!nextStatus) {
                    //这里进行获取阿里人脸识别相关数据
                    val params: MutableMap<String, String> = HashMap()
                    params["userId"] = getUserId_2()
                    params["imgUrl"] = getAppKeyValue("nRegisterTempFace")
                    // The dialog is dismissed as soon as a response arrives, before RPVerify opens
                    // its own screen.
                    Http(this, BaseUrl.getAliAuthToken(), params).post(object : Http.onResponse {
                        override fun OnResponse(s: String) {
                            dismissLoadingDialog()
                            // An empty response body is ignored without any message; the dialog
                            // has already been closed.
                            if (!TextUtils.isEmpty(s)) {

                                val aliRZBean = Gson().fromJson<AliRZBean>(s, AliRZBean::class.java)
                                if (aliRZBean != null) {
                                    // Only code "200" goes on to verification; any other code
                                    // shows the server's message as a toast and leaves nextStatus
                                    // false.
                                    if (TextUtils.equals(aliRZBean.code, "200")) {
                                        //调用阿里人脸识别
                                        val urlBean =
                                            aliRZBean.data
                                        // Starts the SDK's verification flow with the
                                        // server-issued verifyToken; the outcome comes back in
                                        // onFinish.
                                        RPVerify.start(
                                            this@DataFillingActivity08,
                                            urlBean.verifyToken,
                                            object : RPEventListener() {

                                                override fun onFinish(
                                                    rpResult: RPResult,
                                                    s: String,
                                                    s1: String
                                                ) {
                                                    // Only an AUDIT_PASS result submits the photo
                                                    // through updateUserAuth. Any other result shows the
                                                    // failure style and prompts the user to change the
                                                    // photo. nextStatus stays false, so the next tap
                                                    // starts again from the token request.
                                                    if (RPResult.AUDIT_PASS.code == rpResult.code) {
                                                        //人脸识别通过后再提交认证

                                                        authModel.updateUserAuth(
                                                            getAppKeyValue(
                                                                "nRegisterTempFace"
                                                            ), object : Http.onResponse {
                                                                // A plain success only marks the step as done and
                                                                // relabels the button "下一步". It does not navigate,
                                                                // so the user taps again to reach the second phase.
                                                                override fun OnResponse(s: String) {
                                                                    findViewById<TextView>(R.id.notificationText).setBackgroundResource(
                                                                        R.drawable.face_confirm_style2
                                                                    )
                                                                    findViewById<TextView>(R.id.notificationText).text =
                                                                        "认证成功"
                                                                    findViewById<TextView>(R.id.commit).text = "下一步"
                                                                    nextStatus = true
                                                                }

                                                                // Besides the normal path, updateUserAuth can answer
                                                                // here. A "1030" code is handled like success, but
                                                                // it also sets wechat and navigates at once. Any
                                                                // other code shows the response's "message" as a
                                                                // toast and leaves nextStatus false.
                                                                override fun successAndAbnormal(s: String) {
                                                                    // JSONObject.opt returns the raw value, so this
                                                                    // equality holds only when "code" is the JSON string
                                                                    // "1030"; a numeric 1030 falls through to the else
                                                                    // branch.
                                                                    if (JSONObject(s).opt("code") == "1030") {
                                                                        wechat = true
                                                                        findViewById<TextView>(R.id.notificationText).setBackgroundResource(
                                                                            R.drawable.face_confirm_style2
                                                                        )
                                                                        findViewById<TextView>(R.id.notificationText).text =
                                                                            "认证成功"
                                                                        findViewById<TextView>(R.id.commit).text = "下一步"
                                                                        nextStatus = true
                                                                        // Uses the same Vercode routing as the second-phase
                                                                        // branch: an empty code leads to AddWxActivity, a
                                                                        // non-empty one to CheckStatusActivity.
                                                                        if (TextUtils.isEmpty(
                                                                                Vercode
                                                                            )
                                                                        ) {

                                                                        startActivity(
                                                                                Intent(
                                                                                    this@DataFillingActivity08,
                                                                                    AddWxActivity::class.java
                                                                                )
                                                                            )
                                                                            overridePendingTransition(
                                                                                android.R.anim.fade_in,
                                                                                android.R.anim.fade_out
                                                                            )

                                                                        } else {
                                                                            startActivity(
                                                                                Intent(
                                                                                    this@DataFillingActivity08,
                                                                                    CheckStatusActivity::class.java
                                                                                )
                                                                            )
                                                                            overridePendingTransition(
                                                                                android.R.anim.fade_in,
                                                                                android.R.anim.fade_out
                                                                            )
                                                                        }

                                                                    } else {
                                                                        // The as? cast yields null when "message" is missing
                                                                        // or is not a string, and TextUtils.isEmpty then
                                                                        // skips the toast.
                                                                        val msg = JSONObject(s).opt(
                                                                            "message"
                                                                        ) as? String
                                                                        if (!TextUtils.isEmpty(msg)) {
                                                                            ToastUtils.toast(
                                                                                this@DataFillingActivity08,
                                                                                msg
                                                                            )
                                                                        }
                                                                    }
                                                                }
                                                            })
                                                    } else {
                                                        // Marks the failure with face_confirm_style1 and
                                                        // asks the user to tap the photo to change it, which
                                                        // leads back through the picker and upload.
                                                        findViewById<TextView>(R.id.notificationText).setBackgroundResource(
                                                            R.drawable.face_confirm_style1
                                                        )
                                                        findViewById<TextView>(R.id.notificationText).text =
                                                            "认证失败，点击更换照片"
                                                    }

                                                }
                                            })

                                    } else {
                                        ToastUtils.toast(
                                            this@DataFillingActivity08,
                                            aliRZBean.message
                                        )
                                    }
                                }
                            }
                        }
                    })
                } else {
                    // This is the second phase, reached only after nextStatus became true. If
                    // wechat was set by the "1030" case, the user is routed home instead of
                    // through the Vercode check.
                    if (wechat) {
                        // My-page data is fetched before going home, but the returned MinePageBean
                        // is not used here; the call succeeding is what allows the navigation.
                        mineModel.getMineDataOfMe("", getUserId_2(), object : MineModel.MinePageDataCall{
                            override fun dataCall(data: MinePageBean) {
                                dismissLoadingDialog()
                                startActivity(
                                    Intent(
                                        this@DataFillingActivity08,
                                        HomeActivity::class.java
                                    )
                                )
                                overridePendingTransition(
                                    android.R.anim.fade_in,
                                    android.R.anim.fade_out
                                )
                            }

                            // On failure only the dialog is closed, and the user stays on this
                            // screen with the button still reading "下一步".
                            override fun failed() {
                                super.failed()
                                dismissLoadingDialog()
                            }

                        })

                    } else {
                        dismissLoadingDialog()
                        // Example: launched without a "code" extra, Vercode is null, so isEmpty is
                        // true and the user goes to AddWxActivity.
                        if (TextUtils.isEmpty(Vercode)) {
                            startActivity(
                                Intent(
                                    this@DataFillingActivity08,
                                    AddWxActivity::class.java
                                )
                            )
                            overridePendingTransition(
                                android.R.anim.fade_in,
                                android.R.anim.fade_out
                            )

                        } else {
                            startActivity(
                                Intent(
                                    this@DataFillingActivity08,
                                    CheckStatusActivity::class.java
                                )
                            )
                            overridePendingTransition(
                                android.R.anim.fade_in,
                                android.R.anim.fade_out
                            )
                        }
                    }

                }
            }
        }
    }

    /**
     * Branches on requestCode alone; an empty selection list means nothing is uploaded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            996 -> {
                val selectList = PictureSelector.obtainMultipleResult(data)
                // Only the first selected item is used, which matches the single-selection picker
                // configured above.
                if (0 < selectList.size) {
                    showLoadingDialog("上传中", false)
                    val upFileUtils = UpFileUtils()
                    // Prefers androidQToPath unless it is null or the literal text "null", and
                    // otherwise uses path. Example: with androidQToPath equal to "null", the file
                    // is built from path.
                    val file = File(
                        if (selectList.get(0).androidQToPath == null) selectList.get(0).path else if (selectList.get(
                                0
                            ).androidQToPath != "null"
                        ) selectList.get(0).androidQToPath else selectList.get(0).path
                    )
                    // The remote file name comes from getFileName with the "userinfo" prefix and
                    // the "jpg" extension.
                    upFileUtils.upSingleFile(
                        this,
                        file,
                        upFileUtils.getFileName("userinfo", "jpg"),
                        object :
                            UpFileUtils.UpSingleFileCallBack {
                            override fun success(url: String?) {
                                // Saving the URL to both OpenConstruction.faceUrl and
                                // "nRegisterTempFace" means the next token request and
                                // updateUserAuth submit the new photo. url!! throws if the
                                // callback passes null.
                                OpenConstruction.faceUrl=url!!
                                setAppKeyValue("nRegisterTempFace", url)
                                Glide.with(this@DataFillingActivity08)
                                    .load(OpenConstruction.faceUrl)
                                    .into(findViewById<RadiusImageView>(R.id.face))
                                dismissLoadingDialog()
                            }

                            // A failed upload only closes the dialog; the previous photo and
                            // stored URL stay unchanged.
                            override fun failed() {
                                dismissLoadingDialog()
                            }
                        })
                }
            }
        }

    }

    /**
     * Left empty; onCreate still calls it after initView.
     */
    private fun initData() {}

    // 此页面禁止返回
    override fun onBackPressed() {

    }

    /**
     * Works like the wechat branch of the commit handler but shows no loading dialog, and it
     * finishes this activity after starting HomeActivity.
     */
    fun goHome() {

        mineModel.getMineDataOfMe("", getUserId_2(), object : MineModel.MinePageDataCall {
            override fun dataCall(data: MinePageBean) {
                startActivity(
                    Intent(
                        this@DataFillingActivity08,
                        HomeActivity::class.java
                    )
                )
                overridePendingTransition(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                )
                // Finishing removes this screen from the back stack, so going back from
                // HomeActivity does not return here.
                finish()
            }

            // On failure nothing beyond the default callback runs; no message is shown and the
            // user stays on this screen.
            override fun failed() {
                super.failed()
            }

        })


    }


}
