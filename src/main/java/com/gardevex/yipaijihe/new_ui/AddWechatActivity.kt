/*
 * Collects a WeChat number and a QR code image, then posts both to the server before moving on to
 * a status screen. The typed number lives in et_no and the uploaded image URL in imgUrl, and
 * showComment restyles the submit button whenever either one changes. Picking an image goes
 * through PicturlUtil and comes back in onActivityResult. There the file is uploaded by
 * UpFileUtils, and only a successful upload fills imgUrl. Submit is refused until both values are
 * present.
 */
package com.gardevex.yipaijihe.new_ui

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.luck.picture.lib.PictureSelector
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.model.MineModel
import com.gardevex.yipaijihe.new_ui.util.UpFileUtils
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.BaseUrl
import com.gardevex.yipaijihe.utils.BitmapUtil
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.PicturlUtil
import com.gardevex.yipaijihe.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_add_wechat.*
import org.json.JSONObject
import java.io.File

//微信账号
class AddWechatActivity : BaseActivity() {
    lateinit var mineModel: MineModel
    /**
     * Stays empty until an upload returns a URL; the submit check and showComment both read empty
     * as no image yet.
     */
    var imgUrl: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_wechat)
        mineModel = MineModel(this)
        initView()
    }

    private fun initView() {
        removeActivity("StartAppActivity")
        setAppKeyValue("nRegisterMessageCode", "1030")
        tv_submit.setOnClickListener {
            if (TextUtils.isEmpty(et_no.text.toString())) {
                ToastUtils.toast(this, "请输入微信号")
                return@setOnClickListener
            }
            // The number is checked first, so when both values are missing only the number prompt
            // is shown.
            if (imgUrl == "") {
                ToastUtils.toast(this, "请上传微信二维码")
                return@setOnClickListener
            }
            var map = HashMap<String, String>()
            map["wxNo"] = et_no.text.toString()
            map["wxQrCode"] = imgUrl

            // On success this screen is finished after starting CheckStatusActivity, so going back
            // does not return to the form.
            Http(this, BaseUrl.updataWechat(), map)
                .post(object : Http.onResponse {
                    override fun OnResponse(response: String?) {
                        startActivity(
                            Intent(
                                this@AddWechatActivity,
                                CheckStatusActivity::class.java
                            )
                        )
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                        finish()
                    }

                    override fun successAndAbnormal(response: String?) {
                        // optString yields an empty string when the key is absent, so no toast
                        // appears for a response without a message.
                        var msg = JSONObject(response).optString("message")
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.toast(this@AddWechatActivity, msg)
                        }
                    }

                })
        }

        et_no.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Restyles the button on every keystroke, so clearing the field immediately shows
                // the inactive background again.
                showComment()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })


        iv_wechat.setOnClickListener {
            // The chosen image is not handled here; it arrives in onActivityResult.
            PicturlUtil.selectPicter(this, ArrayList(), 1)
        }
    }

    /**
     * Only changes the look of the button; the submit click still runs its own checks, so a tap on
     * the inactive style is still rejected with a toast.
     */
    fun showComment() {
        if (TextUtils.isEmpty(et_no.text.toString()) || TextUtils.isEmpty(imgUrl)) {
            tv_submit.setBackgroundResource(R.drawable.bg_e5e5ea_50)
        } else {
            tv_submit.setBackgroundResource(R.drawable.vip_button2)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 188 is handled; any other result is ignored.
        if (requestCode == 188) {
            val selectImgMutableList = PictureSelector.obtainMultipleResult(data)
            if (selectImgMutableList.size > 0) {
                // The dialog is dismissed in both the success and the failed callbacks, so each
                // upload outcome closes it.
                showLoadingDialog("上传中", false)
                //上传图片文件
                var upUtils = UpFileUtils()


                //上传单个图片
                var path = selectImgMutableList[0].androidQToPath
                // Prefers androidQToPath and falls back to path when it is null or empty.
                if (path == null || TextUtils.isEmpty(path)) {
                    path = selectImgMutableList[0].path
                }
                // Only the first selected image is uploaded, even if the list holds more.
                upUtils.upSingleFile(
                    this,
                    File(path),
                    upUtils.getFileName("userinfo", "jpg"),
                    object : UpFileUtils.UpSingleFileCallBack {
                        override fun success(url: String?) {
                            dismissLoadingDialog()
                            // A null URL closes the dialog but leaves imgUrl and the preview
                            // unchanged.
                            if (url != null) {
                                imgUrl = url
                                BitmapUtil.showRadiusImage(
                                    applicationContext,
                                    url,
                                    6,
                                    iv_wechat
                                )
                                showComment()
                            }
                        }

                        override fun failed() {
                            // A failed upload keeps any earlier imgUrl, so a previously uploaded
                            // code still counts for submit.
                            dismissLoadingDialog()
                        }
                    })
            }
        }
    }

    //禁用返回键
    override fun onBackPressed() {
    }
}
