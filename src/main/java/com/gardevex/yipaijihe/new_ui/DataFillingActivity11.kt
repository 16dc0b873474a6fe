/*
 * Profile form screen that collects an avatar, nickname and WeChat ID and shows birthday, city,
 * height/weight and occupation, all kept in the shared OpenConstruction object. Sub-screens opened
 * from the rows write their choice into OpenConstruction, and onResume copies it back into the
 * labels. The avatar comes from the gallery through PictureSelector and UpFileUtils upload, or
 * from a server random avatar if storage permission is refused. City is filled by a location
 * lookup started in initView and can be replaced by EVENT_NEAR_CITY bus events. Confirm checks
 * every field, stores nickname, avatar URL and WeChat ID into OpenConstruction, then opens
 * DataFillingActivity12.
 */
package com.gardevex.yipaijihe.new_ui

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.permissions.RxPermissions
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.bean.RandomHeadName
import com.gardevex.yipaijihe.message.EventMessage
import com.gardevex.yipaijihe.modle.BaseModle
import com.gardevex.yipaijihe.new_ui.util.TimeUtils
import com.gardevex.yipaijihe.new_ui.util.UpFileUtils
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.BaseUrl
import com.gardevex.yipaijihe.utils.BitmapUtil
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.NonChineseInputFilter
import com.gardevex.yipaijihe.utils.PicturlUtil
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.gardevex.yipaijihe.utils.ToastUtils.toast
import com.gardevex.yipaijihe.utils.ToastUtils.toastCenter

import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

import kotlinx.android.synthetic.main.activity_data_filling11.*

import java.io.File

class DataFillingActivity11 : BaseActivity() {
    /**
     * Created anew each time the location permission request answers, and kept so the lookup
     * helper outlives the subscribe lambda.
     */
    var baseModle: BaseModle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_data_filling11)
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this, title_bar)
        initView()
    }

    private fun initView() {
        et_wechat.filters = arrayOf(NonChineseInputFilter())
        back.setOnClickListener { finish() }
        iv_img.setOnClickListener {
            //打开相册
            RxPermissions(this)
                .request(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .subscribe {
                    // Granted opens the picker for one image, and its result comes back through
                    // onActivityResult with CHOOSE_REQUEST. Refused asks the server for a random
                    // avatar with type "1" instead.
                    if (it) {
                        //打开相册
                        PicturlUtil.selectPicterCute(
                            this,
                            ArrayList<LocalMedia>(),
                            1,
                            1, 1
                        )
                    } else {
                        //随机获取
                        getHeadrName("1")
                    }
                }
        }
        // The hint wording matches the confirm check below, which requires WeChat only when sex
        // equals "女" (female).
        if (OpenConstruction.sex == "女") {
            et_wechat.hint = "仅限会员可见哦（必填）"
        } else {
            et_wechat.hint = "仅限会员可见哦（可选填）"
        }
        tv_confirm.setOnClickListener {
            // Checks run only when clickNext() returns true, in a fixed order; the first one that
            // fails shows its toast and returns. For example, with no avatar and no nickname, only
            // "请选择头像" is shown.
            if (clickNext()) {
                if (TextUtils.isEmpty(imgUrl)) {
                    toast(this, "请选择头像")
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(et_nickname.text.toString())) {
                    toast(this, "请输入昵称")
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(OpenConstruction.birthday)) { //出生年份
                    toast(this, "请选择出生年份")
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(OpenConstruction.city)) { //城市
                    toast(this, "请选择城市")
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(OpenConstruction.height) || TextUtils.isEmpty(
                        OpenConstruction.weight
                    )
                ) { //身高体重
                    toast(this, "请选择身高体重")
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(OpenConstruction.likeType)) { //职业
                    toast(this, "请选择职业")
                    return@setOnClickListener
                }
                if (TextUtils.equals(OpenConstruction.sex, "女")) { //如果是女生，微信必填
                    if (TextUtils.isEmpty(et_wechat.text.toString())) {
                        toast(this, "请输入微信")
                        return@setOnClickListener
                    }
                }
                // Written only after every check passed. For a non-female user an empty WeChat
                // string is stored as is.
                OpenConstruction.name = et_nickname.text.toString()
                OpenConstruction.faceUrl = imgUrl
                OpenConstruction.wechat = et_wechat.text.toString()
                val intent = Intent(this@DataFillingActivity11, DataFillingActivity12::class.java)
                startActivity(intent)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        }
        // Each row opens a screen that stores its pick in OpenConstruction; the label here is
        // refreshed in onResume when the user comes back. City is the exception: its label is set
        // by the location callback or onEvent.
        ll_age.setOnClickListener {
            val intent = Intent(this@DataFillingActivity11, DataFillingActivity01::class.java)
            startActivity(intent)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
        ll_city.setOnClickListener {
            val intent = Intent(this@DataFillingActivity11, SelectCityActivity::class.java)
            startActivity(intent)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
        ll_height.setOnClickListener {
            val intent = Intent(this@DataFillingActivity11, DataFillingActivity02::class.java)
            startActivity(intent)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
        ll_zy.setOnClickListener {
            val intent = Intent(this@DataFillingActivity11, DataFillingActivity06::class.java)
            startActivity(intent)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
        getPermission()
    }

    //获取随机头像名称
    fun getHeadrName(type: String) {
        // Request body is the JSON object {"type": type}, serialized by Gson.
        val map: MutableMap<String, String> = LinkedHashMap()
        map["type"] = type
        val http = Http(
            this,
            BaseUrl.getRandomHeadOrName(),
            Gson().toJson(map)
        )
        http.post(object : Http.onResponse {
            override fun OnResponse(json: String?) {
                val randomHead = Gson().fromJson(
                    json,
                    RandomHeadName::class.java
                )
                // If data or imgUrl is null nothing changes, so imgUrl stays empty and confirm
                // keeps blocking with the avatar toast.
                if (randomHead.data != null) {
                    if (randomHead.data.imgUrl != null) {
                        toastCenter(
                            this@DataFillingActivity11,
                            "已为您设置默认头像，可以打开存储权限后选择相册中照片为您的头像！"
                        )
                        imgUrl = randomHead.data.imgUrl
                        BitmapUtil.showRadiusImage(
                            this@DataFillingActivity11.applicationContext,
                            randomHead.data.imgUrl,
                            80,
                            iv_img
                        )
                    }
                }
            }

        })
    }

    /**
     * Stays empty until an upload or a random avatar succeeds; the confirm handler treats empty as
     * "no avatar chosen".
     */
    var imgUrl = ""

    private fun getPermission() {
        //定位功能
        RxPermissions(this)
            .request(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            .subscribe {
                // The granted flag is not read, so the city lookup is tried whether or not
                // permission was given. On failure both the label and OpenConstruction.city become
                // "未知", which is non-empty and so passes the city check on confirm.
                try {
                    baseModle = BaseModle()
                    baseModle!!.getProiceCity(this@DataFillingActivity11,
                        object : BaseModle.LocationCityCallBack {
                            override fun success(provice: String, city: String) {
                                tvCity.text = city
                                OpenConstruction.city = city
                            }

                            override fun fail() {
                                tvCity.text = "未知"
                                OpenConstruction.city = "未知"
                            }

                        })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    override fun onEvent(eventMessage: EventMessage) {
        // Any other event code is ignored. A matching message replaces the city shown and stored,
        // even if the location lookup already set one.
        if (eventMessage.code == OpenConstruction.EVENT_NEAR_CITY) {
            tvCity.text = eventMessage.message
            OpenConstruction.city = eventMessage.message
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            val selectList = PictureSelector.obtainMultipleResult(data)
            if (selectList.size > 0) {
                showLoadingDialog("上传中", false)
                // Prefers the cropped file; if no crop path exists it falls back to
                // androidQToPath.
                var filePaths = if (TextUtils.isEmpty(selectList[0].cutPath)) {
                    selectList[0].androidQToPath
                } else {
                    selectList[0].cutPath
                }
                val upFileUtils = UpFileUtils()
                // The file is uploaded under a name built by getFileName from "userinfo" and
                // "jpg". The loading dialog opened above is dismissed in both callbacks.
                upFileUtils.upSingleFile(
                    this,
                    File(filePaths),
                    upFileUtils.getFileName(
                        "userinfo",
                        "jpg"
                    ),
                    object : UpFileUtils.UpSingleFileCallBack {
                        override fun success(url: String?) {
                            dismissLoadingDialog()
                            // A null URL only closes the dialog, leaving any earlier avatar in
                            // place.
                            if (url != null) {
                                imgUrl = url!!
                                BitmapUtil.showRadiusImage(
                                    applicationContext,
                                    url,
                                    80,
                                    iv_img
                                )
                            }
                        }

                        // imgUrl keeps its previous value, so an avatar set earlier still counts
                        // for the confirm check.
                        override fun failed() {
                            dismissLoadingDialog()
                        }
                    })
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Set even when likeType is empty, which clears the label.
        tvZy.text = OpenConstruction.likeType
        // Both values must be present; for example height "170" and weight "60" show as "170/60".
        // If either is empty, the label keeps its earlier text.
        if (!TextUtils.isEmpty(OpenConstruction.height) && !TextUtils.isEmpty(
                OpenConstruction.weight
            )
        ) {
            tvHeight.text = OpenConstruction.height + "/" + OpenConstruction.weight
        }
        try {
            // birthday is parsed as a Long and passed to TimeUtils.toTime with pattern yyyy-MM-dd.
            // An empty or non-numeric value throws on toLong; the exception is caught and the age
            // label is left unchanged.
            tv_age.text = TimeUtils.toTime("yyyy-MM-dd", OpenConstruction.birthday.toLong())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
