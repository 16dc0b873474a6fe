/*
 * Shows the entry screen, which sends the user to the main screen only after a consent box is
 * ticked, and has links that open the user agreement and privacy policy in WebActivity. While the
 * stored nJurisdiction key reads "nNull", a consent dialog appears first. Accepting it saves
 * consent, calls initSdk() and runs uploadDeviceId(). That method derives an identifier from the
 * Android ID or from Build properties, stores it under nDeviceId, posts it wrapped and encrypted
 * to the server once, and copies it into OpenConstruction.ANDROID_ID. A remote JSON config decides
 * whether the tourist button gets a click listener.
 */
package com.gardevex.yipaijihe.new_ui

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.google.gson.Gson
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.activity.MainActivity
import com.gardevex.yipaijihe.activity.WebActivity
import com.gardevex.yipaijihe.new_ui.bean.EncryptionParamBean
import com.gardevex.yipaijihe.new_ui.bean.SaveDeviceBean
import com.gardevex.yipaijihe.new_ui.bean.TouristBean
import com.gardevex.yipaijihe.new_ui.model.DataFillingModel
import com.gardevex.yipaijihe.new_ui.model.MineModel
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.BaseUrl
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.LogUtils
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.gardevex.yipaijihe.utils.ToastUtils

import java.nio.charset.Charset
import java.util.UUID

class LoginActivity : BaseActivity(), View.OnClickListener {
    /**
     * Set by the agreement row toggle and by the dialog's yes button; the start button reads it to
     * decide whether to navigate.
     */
    private var agreeStatus: Boolean = false
    lateinit var model: MineModel
    lateinit var dataFillingModel: DataFillingModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        removeActivityBefore(this)
        model = MineModel(this)
        dataFillingModel = DataFillingModel(this)
        // Both calls run after setContentView, so their findViewById lookups resolve.
        initView()

        initData()
    }

    /**
     * Holds the consent dialog built in DiyDialog1; it stays null when that dialog is never shown.
     */
    var dialog: AlertDialog? = null

    private fun initData() {
        // Appending the current time in milliseconds makes every request URL different.
        Http(this, "http://oss.config-host.example/config/android/android_tourist_config.json?time=" + System.currentTimeMillis()).get2(object : Http.onResponse {
            override fun OnResponse(string: String) {
                val touristBean = Gson().fromJson(string, TouristBean::class.java)
                // The list is checked only when the config version is at most 107: version 107
                // passes, while 108 skips it and leaves the tourist button without a listener.
                if (107 >= touristBean.version) {
                    val jsonList = touristBean!!.openTourist
                    // Looks for an exact match of the channel string; the first hit attaches the
                    // listener and stops the scan.
                    for (i in jsonList.indices) {
                        if ("YingYongBao" == jsonList.get(i)) {
                            findViewById<TextView>(R.id.touristButton).setOnClickListener(this@LoginActivity)
                            break
                        }
                    }
                }

            }
        })
    }

    lateinit var objectAnimator: ObjectAnimator
    private fun initView() {
        StatusBarUtil.immersive(this)
        // The yes button writes "agree" to this key, so once the user accepts, the dialog is not
        // shown again.
        if ("nNull" == getAppKeyValue("nJurisdiction")) {
            DiyDialog1()
        }
        findViewById<LinearLayout>(R.id.xieyi).setOnClickListener(this)
        findViewById<TextView>(R.id.agreement).setOnClickListener(this)
        findViewById<TextView>(R.id.policy).setOnClickListener(this)
        findViewById<TextView>(R.id.startLogin).setOnClickListener(this)
        findViewById<View>(R.id.test_url).setOnClickListener(this)

    }

    /**
     * Returns at once when clickNext() is false; otherwise it matches the clicked id against each
     * view's id.
     */
    override fun onClick(v: View?) {
        if (!clickNext())
            return
        val i = v?.id
        if (i == findViewById<View>(R.id.test_url).id) {
            //测试入口，不做处理
        } else if (i == findViewById<LinearLayout>(R.id.xieyi).id) {
            // Flips the flag and swaps the checkbox image so the two stay in step.
            if (agreeStatus) {
                agreeStatus = false
                findViewById<ImageView>(R.id.agree).setImageResource(R.mipmap.check_un)
            } else {
                agreeStatus = true
                findViewById<ImageView>(R.id.agree).setImageResource(R.mipmap.check_sel)
            }
        } else if (i == findViewById<TextView>(R.id.agreement).id) {
            var intent = Intent(this, WebActivity::class.java)
            intent.putExtra("url", BaseUrl.getUserAgreement())
            intent.putExtra("name", "用户协议")
            startActivity(intent)
        } else if (i == findViewById<TextView>(R.id.policy).id) {
            var intent = Intent(this, WebActivity::class.java)
            intent.putExtra("url", BaseUrl.getPrivacyPolicy())
            intent.putExtra("name", "隐私政策")
            startActivity(intent)
        } else if (i == findViewById<TextView>(R.id.startLogin).id) {
            // Without consent the user gets a centred toast and a shake of the agreement row, and
            // no navigation.
            if (!agreeStatus) {
                ToastUtils.toastCenter(this, "您需要勾选同意用户协议和隐私政策")
                findViewById<LinearLayout>(R.id.xieyi).startAnimation(shakeAnimation(5))
                return
            }
            startActivity(Intent(this@LoginActivity, MainActivity::class.java))
        }
    }

    /**
     * The interpolator returns sin(2π·cycles·t), so the view swings between −10 and +10 px on X;
     * with 5 cycles over 800 ms each swing takes 160 ms.
     */
    fun shakeAnimation(CycleTimes: Int): Animation {
        val translateAnimation: Animation = TranslateAnimation(0F, 10F, 0F, 0F)
        translateAnimation.setInterpolator(CycleInterpolator(CycleTimes.toFloat()))
        translateAnimation.setDuration(800)
        return translateAnimation
    }

    /**
     * Builds the consent dialog from its layout and wires its four buttons. Only yes changes
     * stored state.
     */
    private fun DiyDialog1() {
        val builder = AlertDialog.Builder(this)
        val v = LayoutInflater.from(this).inflate(R.layout.dialog_agreement, null, false)
        val url = v.findViewById<TextView>(R.id.text_url)
        val xinde = v.findViewById<TextView>(R.id.text_content)
        val no = v.findViewById<TextView>(R.id.no)
        val yes = v.findViewById<TextView>(R.id.yes)
        val ysagreement = v.findViewById<TextView>(R.id.ysagreement)
        val yspolicy = v.findViewById<TextView>(R.id.yspolicy)
        xinde.text =
            "1、未经您同意，我们不会从第三方获取、共享或向其提供您的信息；\n\n2、为保障您正常使用我们的服务及您的帐号安全，我们将申请系统权限获取传感器信息、获取设备序列号、收集手机号码、IMEI、IMSI、应用列表等设备信息用于平台安全风控并缓存设备信息；\n\n3、为了基于您的所在位置向您推荐用户、在您的个人主页显示位置信息，我们可能会申请位置权限；\n\n4、通讯录、GPS、摄像头、麦克风、相册等敏感权限均不会默认开启，只有经过明示授权才会为实现功能或服务时使用，您均可以拒绝且不影响您继续使用友空；\n\n5、为实现信息分享、第三方登录、等目的所必须，我们可能会调用剪切板并使用与功能相关的必要信息；\n6、在使用app时，第三方SDK友盟会收集设备信息，以提供统计分析服务。\n\n我们非常重视您的个人信息保护。关于个人信息收集和使用的详细信息，您可以阅读完整的友空《用户协议》和《隐私政策》进行详细了解。"
        url.text = Html.fromHtml(
            "<span style =\"color:#FFFFFF\">请充分阅读并理解</span>" +
                    "<span><a href =  \"http://www.user.com\" style = \"color:#E6C087\">" +
                    "《用户协议》</ a></span>" +
                    "<span style=\"color:#FFFFFF\">和</span>" +
                    "<span ><a href = \"http://www.PrivacyPolicy.com\" style = \"color:#E6C087\">" +
                    "《隐私政策》\n</ a> </span>" +
                    "<span style = \"color:#FFFFFF\"></span>"
        )
        url.setMovementMethod(LinkMovementMethod.getInstance())       //获取文本内容
        val text: CharSequence = url.getText()

        /**
         * 如果是带有超链接的内容
         */
        if (text is Spannable) {
            //获取内容的长度
            val end: Int = text.length
            //获取所有的有超链接的类型，都放在URLSpan
            val spans = (url.getText() as Spannable).getSpans(0, end, URLSpan::class.java)


            // Copying the text into a builder and clearing every span leaves plain text, so the
            // inline anchors cannot be clicked; the separate ysagreement and yspolicy views open
            // the documents instead.
            val ssb = SpannableStringBuilder(text)


            //去掉所有超链接
            ssb.clearSpans()
            url.text = ssb
        }
        builder.setView(v)
        dialog = builder.create()
        // A tap outside the dialog does not dismiss it, so the user must choose yes or no.
        dialog!!.setCanceledOnTouchOutside(false)
        ysagreement.setOnClickListener {
            var intent = Intent(this@LoginActivity, WebActivity::class.java)
            intent.putExtra("url", BaseUrl.getUserAgreement())
            intent.putExtra("name", "用户协议")
            startActivity(intent)
        }
        yspolicy.setOnClickListener {
            var intent = Intent(this@LoginActivity, WebActivity::class.java)
            intent.putExtra("url", BaseUrl.getPrivacyPolicy())
            intent.putExtra("name", "隐私政策")
            startActivity(intent)
        }
        // Decline stores nothing, so the key still reads "nNull" and the dialog returns on the
        // next launch.
        no.setOnClickListener {
            clearAllActivity()
        }
        // Consent is saved and the checkbox ticked before SDK setup and the device ID upload, so
        // neither of these runs without consent.
        yes.setOnClickListener {
            setAppKeyValue("nJurisdiction", "agree")
            agreeStatus = true
            findViewById<ImageView>(R.id.agree).setImageResource(R.mipmap.check_sel)
            dialog!!.dismiss()
            getMainApplication().initSdk()
            uploadDeviceId()
        }
        dialog!!.show()
        // The window size is changed after show(). Width is 95% of the display, so a 1080 px wide
        // display gives 1026 px.
        val window = dialog!!.getWindow()
        val display = windowManager.defaultDisplay
        val lp: WindowManager.LayoutParams = window!!.attributes
        lp.width = (display.width * 0.95).toInt()
        lp.gravity = Gravity.CENTER
        window.attributes = lp
    }

    override fun finish() {
        super.finish()
    }

    /**
     * 上传设备ID
     */
    fun uploadDeviceId() {
        // Registration runs only while nDeviceId still reads "nNull"; in both cases
        // OpenConstruction.ANDROID_ID then takes the stored value.
        if ("nNull" == getAppKeyValue("nDeviceId")) {
            val contentResolver = applicationContext.contentResolver
            var androidId =
                Settings.System.getString(contentResolver, Settings.Secure.ANDROID_ID) //该方法获取的可能为null
            val targetVersion = applicationInfo.targetSdkVersion
            // When the target and runtime SDK levels are both 29 or higher, the ID is turned into
            // a name-based UUID. Otherwise an empty value, the literal "null", or one specific
            // fixed value is replaced by a random UUID.
            if (targetVersion >= 29 && Build.VERSION.SDK_INT >= 29) {
                androidId = getUniqueID(androidId)
            } else if (TextUtils.isEmpty(androidId) || "null" == androidId) {
                androidId = UUID.randomUUID().toString()
            } else if ("9774d56d682e549c" == androidId) {
                androidId = UUID.randomUUID().toString()
            }
            // The ID is stored before the POST, so later calls skip this block whether or not the
            // upload succeeds.
            setAppKeyValue("nDeviceId", androidId)
            // Sends the ID, a fixed channel string, "api_" plus the SDK level (for example
            // "api_33"), then the model, the brand and an empty string.
            val saveDeviceBean = SaveDeviceBean(
                androidId,
                "YingYongBao",
                "api_" + Build.VERSION.SDK_INT,
                Build.MODEL,
                Build.BRAND,
                ""
            )
            val deviceStr = Gson().toJson(saveDeviceBean)

            // The device JSON goes through Http.getParamTicket and Http.encryptThreeDESECB, and
            // both results are wrapped and serialized again as the POST body.
            val encryptionParamBean = EncryptionParamBean(
                Http.getParamTicket(deviceStr),
                Http.encryptThreeDESECB(deviceStr)
            )
            val encryWechatStr = Gson().toJson(encryptionParamBean)

            val http = Http(this, BaseUrl.saveDeviceInfo(), encryWechatStr)
            http.post(object : Http.onResponse {
                override fun OnResponse(string: String?) {
                    // On any response, writes VERSION_UP to the preferences returned by
                    // getNoCleanSP; commit() writes synchronously.
                    val edit = getNoCleanSP().edit()
                    edit.putString("VERSION_UP", "3.6.7")
                    edit.commit()
                }
            })
        }
        LogUtils.systemLog("androidId", getAppKeyValue("nDeviceId"))
        OpenConstruction.ANDROID_ID = getAppKeyValue("nDeviceId")
    }

    /**
     * A non-empty ID other than the excluded fixed value becomes a name-based UUID built from its
     * UTF-8 bytes, so the same ID always gives the same result. If that fails, getUUID() is the
     * fallback, and a random UUID is the last resort.
     */
    private fun getUniqueID(androidId: String): String {
        var uniqueId = ""
        //根据Android_ID来生成
        if (!TextUtils.isEmpty(androidId) && "9774d56d682e549c" != androidId) {
            try {
                uniqueId = UUID.nameUUIDFromBytes(androidId.toByteArray(Charset.forName("UTF-8"))).toString()
            } catch (e: java.lang.Exception) {
                e.printStackTrace();
            }

        }
        //如果没有Android_ID，那么根据手机的参数来生成
        if (TextUtils.isEmpty(uniqueId)) {
            uniqueId = getUUID()
        }
        return if (TextUtils.isEmpty(uniqueId)) UUID.randomUUID().toString() else uniqueId
    }

    /**
     * Builds a digit string of "35" followed by each Build field's length mod 10; for CPU_ABI it
     * uses its length, or 0 when null. For example, BOARD "msm8998" adds the digit 7. The UUID's
     * high half is that string's hashCode and its low half is the serial's hashCode, each an Int
     * widened to Long.
     */
    private fun getUUID(): String {
        //主板
        val m_szBoard = Build.BOARD
        //安卓系统定制商
        val m_szBrand = Build.BRAND
        //硬件CPU
        val m_szCpuAbi = if (Build.CPU_ABI == null) 0 else Build.CPU_ABI.length
        //设备参数
        val m_szDevice = Build.DEVICE
        val m_szDisplay = Build.DISPLAY
        val m_szHost = Build.HOST
        val m_szId = Build.ID
        val m_szManufacturer = Build.MANUFACTURER
        val m_szModel = Build.MODEL
        val product = Build.PRODUCT
        val tags = Build.TAGS
        val type = Build.TYPE
        val user = Build.USER
        //拼接资源码
        val m_szDeviceId = "35" +
                m_szBoard!!.length % 10 +
                m_szBrand!!.length % 10 +
                m_szCpuAbi % 10 +
                m_szDevice!!.length % 10 +
                m_szDisplay!!.length % 10 +
                m_szHost!!.length % 10 +
                m_szId!!.length % 10 +
                m_szManufacturer!!.length % 10 +
                m_szModel!!.length % 10 +
                product!!.length % 10 +
                tags!!.length % 10 +
                type!!.length % 10 +
                user!!.length % 10
        // Above Q (API 29) the serial stays "unknown". At Q or below it becomes "serial" and is
        // then replaced by the real value if the read succeeds.
        var serial = "unknown"
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            serial = "serial"
            try {
                // Build.getSerial() is used from O onward and Build.SERIAL before it; if the read
                // throws, the exception is ignored and the placeholder serial is kept.
                serial = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Build.getSerial(
                ) else Build.SERIAL
                return UUID(
                    m_szDeviceId.hashCode().toString().toLong(),
                    serial.hashCode().toString().toLong()
                ).toString()
            } catch (e: Exception) {
                //ignore
            }
        }
        // Reached when the serial was not read. Devices with the same digit string and placeholder
        // then get the same UUID.
        return UUID(m_szDeviceId.hashCode().toString().toLong(), serial.hashCode().toString().toLong()).toString()
    }
}
