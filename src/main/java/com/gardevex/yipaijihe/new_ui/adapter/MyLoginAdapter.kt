/*
 * Builds a custom one-tap login screen on top of the SecVerify LoginAdapter. onCreate first copies
 * the SDK's own views into fields, hides the SDK's title and body, and adds an inflated layout to
 * the SDK container in their place. The custom layout shows a slowly panning background, the
 * masked phone number copied from the SDK, a consent toggle, and agreement links chosen by the
 * operator type from OperatorUtils. Once consent is given, the custom login button ticks the SDK's
 * hidden checkbox and clicks its hidden login button, so the SDK still runs the actual
 * verification. Link taps open WebActivity, and several taps pass through a time-based debounce.
 */
package com.gardevex.yipaijihe.new_ui.adapter

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.mob.secverify.ui.component.LoginAdapter
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.activity.MainActivity
import com.gardevex.yipaijihe.activity.WebActivity
import com.gardevex.yipaijihe.new_ui.OpenConstruction
import com.gardevex.yipaijihe.new_ui.util.OperatorUtils
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.BaseUrl
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.gardevex.yipaijihe.utils.ToastUtils

/**
 * Holds the SDK views that init() captures into nullable fields; they stay null until onCreate
 * calls init(), and the later !! uses depend on that order.
 */
class MyLoginAdapter : LoginAdapter() {
    /**
     * Time of the last accepted tap for clickNext; starting at 0 lets the first tap through.
     */
    private var lastClickTime: Long = 0 //时间戳
    var DELAY = 380//间隔时间
    var titleLayout: RelativeLayout? = null
    var bodyViews: ViewGroup? = null
    var loginBtns: Button? = null
    var agreementCheckboxs: CheckBox? = null
    var securityPhoneText1: TextView? = null
    lateinit var operatorsAgree: String
    private var containerView: LinearLayout? = null
    /**
     * Kept as a field so the detach listener can cancel the animation, which repeats forever.
     */
    private var objectAnimator: ObjectAnimator? = null
    @SuppressLint("ClickableViewAccessibility", "WrongConstant")
    override fun onCreate() {
        super.onCreate()
        // init() must run before setImmTheme() and the visibility changes, because both
        // dereference containerView, bodyViews and titleLayout with !!, and only init() fills
        // those fields.
        init()
        setImmTheme()
        //隐藏本身的view
        bodyViews!!.visibility = View.GONE
        // The SDK's login button and checkbox live inside these hidden views and are still driven
        // from code further down.
        titleLayout!!.visibility = View.GONE

        // Consent flag captured by the toggle and login listeners below. It starts false on every
        // onCreate and stays separate from the SDK checkbox until login copies it over. The agree
        // vals inside the operator branches shadow this name and never change it.
        var agree  = false

        //设置布局的背景颜色
        containerView?.setBackgroundResource(R.color.transparent)
        val inflate = View.inflate(activity, R.layout.adapter_login, null)
        val layoutParams = inflate.findViewById<ImageView>(R.id.loginBack).layoutParams

        layoutParams.width = OpenConstruction.screenWidth
        // The background is 4.52 times as tall as the screen is wide. For example, a 1080 px wide
        // screen gives int(4881.6) = 4881 px, which is far taller than the screen, so the
        // animation below can pan over it.
        layoutParams.height = (OpenConstruction.screenWidth * 4.52f).toInt()

        inflate.findViewById<ImageView>(R.id.loginBack).layoutParams = layoutParams
        // Loads the background with a cross-fade. The listener returns false in both callbacks, so
        // Glide still places the image or the error drawable itself.
        Glide.with(activity)
                .load(R.drawable.data_filling_ticket_bg)
                .transition(DrawableTransitionOptions.withCrossFade()).listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        return false
                    }

                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        return false
                    }
                })
                .error(R.mipmap.zhanweis).into(inflate.findViewById<ImageView>(R.id.loginBack))
        // Pans the image up by its height minus the screen and status bar heights, then back to 0,
        // in one 28 s cycle that repeats forever. With a height of 4881, a screen height of 2340
        // and a status bar of 80, it travels to -2461 px, where the image's bottom edge lands at
        // 2420, the bottom of the container.
        objectAnimator = ObjectAnimator.ofFloat(inflate.findViewById<ImageView>(R.id.loginBack), "translationY",
                0f,-(layoutParams.height - OpenConstruction.screenHeight - OpenConstruction.screenStatus).toFloat() ,0f).apply {
            duration = 28000
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            start()
        }
        // Cancels the infinite animator when the image leaves the window, so it stops updating a
        // view that is no longer shown.
        inflate.findViewById<ImageView>(R.id.loginBack).addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                objectAnimator?.cancel()
            }
        })
        //沉浸式view的高度
        StatusBarUtil.setPaddingSmart(activity,inflate.findViewById<LinearLayout>(R.id.infoRoot))

        // Copies the SDK's masked number into the custom text and OpenConstruction.phoneTemp 100
        // ms after onCreate, so whatever the SDK view holds at that moment is what gets copied. If
        // securityPhoneText1 is null, phoneTemp becomes the string "null", because toString() runs
        // on a null receiver.
        Handler().postDelayed({
            inflate.findViewById<TextView>(R.id.phoneText).text = securityPhoneText1?.text
            OpenConstruction.phoneTemp = securityPhoneText1?.text.toString()
        },100)


        //隐私协议
        inflate.findViewById<TextView>(R.id.agree1).setOnClickListener {
            // This link and the next one open WebActivity directly, without the clickNext debounce
            // used by the other buttons.
            val  intent = Intent(activity, WebActivity::class.java)
                intent.putExtra("name", "用户协议")
                intent.putExtra("url", BaseUrl.getUserAgreement())
                activity.startActivity(intent)
            }

        inflate.findViewById<TextView>(R.id.agree2).setOnClickListener {
            val  intent = Intent(activity, WebActivity::class.java)


            intent.putExtra("name", "隐私政策")
            intent.putExtra("url",BaseUrl.getPrivacyPolicy())
            activity.startActivity(intent);
        }

        //同意
        inflate.findViewById<ImageView>(R.id.agree).setOnClickListener {

            // Flips the consent flag and swaps the toggle image to match. This listener is the
            // only code that changes the flag.
            if (!agree){
                agree = true
                inflate.findViewById<ImageView>(R.id.agree).setImageResource(R.drawable.data_filling_agree_btn)
            }else{
                agree = false
                inflate.findViewById<ImageView>(R.id.agree).setImageResource(R.drawable.data_filling_agree_bg)
            }
        }

        //运营商文案设置
        inflate.findViewById<TextView>(R.id.provider).text = when(OperatorUtils.getCellularOperatorType()){
            1 ->{
                inflate.findViewById<TextView>(R.id.agree3).text = "和《中国移动服务条款》"
                inflate.findViewById<TextView>(R.id.agree3).setOnClickListener {
                    if (clickNext()){
                        val  intent = Intent(activity, WebActivity::class.java)
                        intent.putExtra("name", "中国移动服务条款")
                        intent.putExtra("url","https://wap.cmpassport.com/resources/html/contract.html")
                        activity.startActivity(intent)
                    }
                }

                // Html.fromHtml turns each anchor into a URLSpan. The href values only serve as
                // keys that MyClickSpan.onClick matches by substring to pick the page to open.
                inflate.findViewById<TextView>(R.id.agreeText).setText(Html.fromHtml((""
                        + "<font color =\"#FFFFFF\">阅读并同意</font>"
                        + "<font color = \"#50A8FF\"><a href = \"http://www.user.com\">《用户协议》</a> " //用户
                        + "<a href = \"http://www.PrivacyPolicy.com\">《隐私政策》</a> "
                        + "<a href = \"http://www.auth.com\">《移动统一认证服务》</a> "
                        + " <a href = \"http://www.mob.com\">《Mob服务协议》</a> "
                        + "</font>"
                        + "<font color = \"#FFFFFF\">并授权友空SDK获得本机号码</font>")))

                // Setting a movement method before reading the text back makes the TextView store
                // its text as a Spannable, which the is-check below relies on. It also lets the
                // clickable spans receive taps.
                inflate.findViewById<TextView>(R.id.agreeText).setMovementMethod(LinkMovementMethod.getInstance())
                val agree = inflate.findViewById<TextView>(R.id.agreeText)

                val text = agree.text
                if (text is Spannable){
                    val length = text.length
                    val text1 = inflate.findViewById<TextView>(R.id.agreeText).text as Spannable
                    // The anchors are collected from the view's text before the copy is stripped,
                    // so their ranges can be reused.
                    val itemend1 = text1.getSpans(0, length, URLSpan::class.java)
                    val spannableStringBuilder = SpannableStringBuilder(text)

                    // Removes every span, including the font colors, so only the MyClickSpans
                    // added below remain. Their ranges come from text1, whose characters match the
                    // copy one for one.
                    spannableStringBuilder.clearSpans()

                    for (urlSpan1 in itemend1){
                        // Each span gets this branch's terms page as authUrl, which MyClickSpan
                        // uses only for the auth anchor.
                        spannableStringBuilder.setSpan(MyClickSpan(activity,urlSpan1.url,"https://wap.cmpassport.com/resources/html/contract.html"),
                                text1.getSpanStart(urlSpan1),text1.getSpanEnd(urlSpan1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                    }
                    inflate.findViewById<TextView>(R.id.agreeText).text = spannableStringBuilder
                }

                "中国移动提供认证服务"
            }
            // Follows the same steps as branch 1, with this branch's terms page used for both the
            // agree3 link and the auth anchor.
            2 ->{
                inflate.findViewById<TextView>(R.id.agree3).text = "和《中国联通服务条款》"


                inflate.findViewById<TextView>(R.id.agree3).setOnClickListener {
                    if (clickNext()){
                        val  intent = Intent(activity, WebActivity::class.java)
                        intent.putExtra("name", "中国联通服务条款")
                        intent.putExtra("url", "https://ms.zzx9.cn/html/oauth/protocol2.html")
                        activity.startActivity(intent)
                    }
                }


                inflate.findViewById<TextView>(R.id.agreeText).setText(Html.fromHtml((""
                        + "<font color =\"#FFFFFF\">阅读并同意</font>"
                        + "<font color = \"#50A8FF\"><a href = \"http://www.user.com\">《用户协议》</a> " //用户
                        + "<a href = \"http://www.PrivacyPolicy.com\">《隐私政策》</a> "
                        + "<a href = \"http://www.auth.com\">《移动统一认证服务》</a> "
                        + " <a href = \"http://www.mob.com\">《Mob服务协议》</a> " //mob 隐私政策
                        + "</font>"
                        + "<font color = \"#FFFFFF\">并授权友空SDK获得本机号码</font>")))

                inflate.findViewById<TextView>(R.id.agreeText).setMovementMethod(LinkMovementMethod.getInstance())

                val agree = inflate.findViewById<TextView>(R.id.agreeText)

                val text = agree.text
                if (text is Spannable){
                    val length = text.length
                    val text1 = inflate.findViewById<TextView>(R.id.agreeText).text as Spannable
                    val itemend1 = text1.getSpans(0, length, URLSpan::class.java)
                    val spannableStringBuilder = SpannableStringBuilder(text)

                    spannableStringBuilder.clearSpans()

                    for (urlSpan1 in itemend1){
                        spannableStringBuilder.setSpan(MyClickSpan(activity,urlSpan1.url,"https://ms.zzx9.cn/html/oauth/protocol2.html"),
                                text1.getSpanStart(urlSpan1),text1.getSpanEnd(urlSpan1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                    }
                    inflate.findViewById<TextView>(R.id.agreeText).text = spannableStringBuilder
                }

                "中国联通提供认证服务"

            }
            // Follows the same steps again, passing this branch's terms page to the agree3
            // listener and as authUrl to every span.
            3 ->{
                inflate.findViewById<TextView>(R.id.agree3).text = "和《中国电信服务条款》"
                inflate.findViewById<TextView>(R.id.agree3).setOnClickListener {
                    if (clickNext()){
                        val  intent = Intent(activity, WebActivity::class.java)
                        intent.putExtra("name", "中国电信服务条款")
                        intent.putExtra("url", "https://e.189.cn/sdk/agreement/content.do?type=main&appKey=&hidetop=true&returnUrl=")
                        activity.startActivity(intent)
                    }
                }


                inflate.findViewById<TextView>(R.id.agreeText).setText(Html.fromHtml((""
                        + "<font color =\"#FFFFFF\">阅读并同意</font>"
                        + "<font color = \"#50A8FF\"><a href = \"http://www.user.com\">《用户协议》</a> " //用户
                        + "<a href = \"http://www.PrivacyPolicy.com\">《隐私政策》</a> "
                        + "<a href = \"http://www.auth.com\">《移动统一认证服务》</a> "
                        + " <a href = \"http://www.mob.com\">《Mob服务协议》</a> " //mob 隐私政策
                        + "</font>"
                        + "<font color = \"#FFFFFF\">并授权友空SDK获得本机号码</font>")))

                inflate.findViewById<TextView>(R.id.agreeText).setMovementMethod(LinkMovementMethod.getInstance())

                val agree = inflate.findViewById<TextView>(R.id.agreeText)

                val text = agree.text
                if (text is Spannable){
                    val length = text.length
                    val text1 = inflate.findViewById<TextView>(R.id.agreeText).text as Spannable
                    val itemend1 = text1.getSpans(0, length, URLSpan::class.java)
                    val spannableStringBuilder = SpannableStringBuilder(text)

                    spannableStringBuilder.clearSpans()

                    for (urlSpan1 in itemend1){
                        spannableStringBuilder.setSpan(MyClickSpan(activity,urlSpan1.url,"https://e.189.cn/sdk/agreement/content.do?type=main&appKey=&hidetop=true&returnUrl="),
                                text1.getSpanStart(urlSpan1),text1.getSpanEnd(urlSpan1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                    }
                    inflate.findViewById<TextView>(R.id.agreeText).text = spannableStringBuilder
                }


                "中国电信提供认证服务"
            }
            else ->{
                "未知"
            }
        }


        //登录
        inflate.findViewById<TextView>(R.id.loginButton).setOnClickListener {
            // Login checks only the custom consent flag. The SDK checkbox is ticked just before
            // the SDK button is clicked, so both agree by the time the SDK handles the click.
            // performClick fires the hidden button's listener even though its parent is GONE.
            if (!agree){
                ToastUtils.toast(activity,"请阅读并同意协议")
            }else {
                if (clickNext()){
                    agreementCheckboxs?.isChecked = true
                    loginBtns?.performClick()
                }
            }
        }



        //其它登录方式
        inflate.findViewById<TextView>(R.id.otherLogin).setOnClickListener {
            // Starts MainActivity on top of this screen without finishing it.
            if (clickNext()){
                activity.startActivity(Intent(activity,MainActivity::class.java))
            }
        }

        // The inflated layout is sized to the full screen height plus the status bar, because
        // setImmTheme lets the content draw under the bar.
        val layoutParams1 = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)

        layoutParams1.width = OpenConstruction.screenWidth
        layoutParams1.height = OpenConstruction.screenHeight + StatusBarUtil.getStatusBarHeight(activity)
        containerView!!.gravity = Gravity.CENTER

        containerView!!.addView(inflate, layoutParams1)

    }

    // 沉浸式状态栏
    private fun setImmTheme() {
        // Switches to an immersive status bar and turns off fitsSystemWindows on the container, so
        // the custom layout is not inset below the bar.
        StatusBarUtil.immersive(activity)
        containerView!!.setFitsSystemWindows(false)
    }

    /**
     * Copies the SDK base class views into this adapter's fields. getContainerView() must return a
     * LinearLayout, or the cast throws.
     */
    private fun init() {
        bodyViews = bodyView
        containerView = getContainerView() as LinearLayout
        titleLayout = titlelayout
        loginBtns = loginBtn
        securityPhoneText1 = securityPhoneText
        agreementCheckboxs = agreementCheckbox
        getOperatorName()
        getSecurityPhoneText()
    }

    /**
     * Debounces taps against BaseActivity.DELAY rather than the DELAY field. A tap passes only
     * when more than that many milliseconds have passed since the last passing tap, and a rejected
     * tap leaves lastClickTime unchanged. With a 500 ms delay, taps at 1000, 1300 and 1600 ms
     * return true, false and true.
     */
    fun clickNext(): Boolean {
        val   currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > BaseActivity.DELAY) {
            lastClickTime = currentTime;
            return true;
        }else{
            return false
        }
    }

    /**
     * Stands in for a URLSpan so that an anchor opens a page inside WebActivity instead of
     * following its href. The context must be able to start activities, and authUrl is the
     * operator branch's page for the auth anchor.
     */
    class MyClickSpan(var context: Context, var url: String, var authUrl:String) : ClickableSpan() {
        private var lastClickTime: Long = 0 //时间戳
        var DELAY = 380//间隔时间
        lateinit var intent: Intent

        /**
         * The base ClickableSpan draws the span in the paint's link color.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
            super.updateDrawState(ds)
        }

        override fun onClick(widget: View) {

            // Each span keeps its own lastClickTime, so taps on different links are debounced
            // separately from each other and from the adapter's clickNext.
            if (clickNext()){
                // The href is matched by substring in this order, so the first matching key
                // decides the page. The auth anchor is the only one whose page depends on the
                // operator branch.
                if (this.url.contains("www.user.com")) {
                    this.intent  = Intent(this.context, WebActivity::class.java)
                    intent.putExtra("url", "https://www.app-legal.example/userAgreement.html")
                    intent.putExtra("name", "用户协议")
                }else if (this.url.contains("www.PrivacyPolicy.com")) {
                    this.intent = Intent(this.context, WebActivity::class.java)
                    intent.putExtra("url", "http://oss.app-legal.example/web/androidPrivacyPolicy.html")
                    intent.putExtra("name", "隐私政策")
                }else if (this.url.contains("www.auth.com")){
                    this.intent  = Intent(this.context, WebActivity::class.java);
                    intent.putExtra("url", authUrl)
                    Log.d("fajhuygsdfasdf", "info:$authUrl")
                    intent.putExtra("name", "移动统一认证服务")
                }else if (this.url.contains("www.mob.com")){
                    this.intent = Intent(this.context, WebActivity::class.java);
                    intent.putExtra("url", "http://www.mob.com/policy/zh")
                    intent.putExtra("name", "Mob服务协议")
                }
                this.context.startActivity(intent)
            }

        }


        /**
         * Same debounce rule as the adapter's clickNext, using this span's own timestamp.
         */
        fun clickNext(): Boolean {
            val   currentTime = System.currentTimeMillis();
            if (currentTime - lastClickTime > BaseActivity.DELAY) {
                lastClickTime = currentTime;
                return true;
            }else{
                return false
            }
        }

    }


}
