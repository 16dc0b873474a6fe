/*
 * Shows a web page in a WebView under a title bar, with both the address and the title taken from
 * the "url" and "title" intent extras. initView turns on JavaScript, disables caching, shows a
 * loading dialog while each page loads, appends the stored token and the user id to the address,
 * and gives page scripts a MyObj bridge named "jsto". initData is empty, and the back button
 * closes the screen through removeActivity.
 */
package com.gardevex.yipaijihe.new_ui

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.util.MyObj
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.StatusBarUtil

class InvitationActivity : BaseActivity() {

    var url :String?= null
    /**
     * Activity already has getTitle(), so this property's getter is renamed on the JVM to avoid a
     * clashing signature.
     */
    @get:JvmName("getTitle_2")
    var title:String?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invitation)
        url = intent.getStringExtra("url")
        title = intent.getStringExtra("title")

        initView()
        initData()
    }

    private fun initView() {
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this,findViewById<LinearLayout>(R.id.titleBar))

        findViewById<TextView>(R.id.title_tv).text = title

        findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
        //不使用缓存：
        findViewById<WebView>(R.id.webView).settings.cacheMode = WebSettings.LOAD_NO_CACHE

        findViewById<WebView>(R.id.webView).webViewClient = object :WebViewClient(){
            override fun onPageStarted(view: WebView?, pageUrl: String?, favicon: Bitmap?) {
                super.onPageStarted(view, pageUrl, favicon)
                showLoadingDialog("加载中",true)
            }

            override fun onPageFinished(view: WebView?, pageUrl: String?) {
                super.onPageFinished(view, pageUrl)
                dismissLoadingDialog()
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Returning true for every request stops the WebView from following any navigation
                // itself, so links tapped inside the page load nothing; only the loadUrl call
                // below loads content.
                return true
            }
        }
        findViewById<WebView>(R.id.webView).webChromeClient = WebChromeClient()

        var nUserToken = getAppKeyValue("nUserToken")

        if(url != null){
            // Parameters are appended with "&", so the address must already hold a query;
            // "page?a=1" becomes "page?a=1&token=T&userId=U" for token T and user id U.
            findViewById<WebView>(R.id.webView).loadUrl(url+"&token=${nUserToken}"+"&userId=${getUserId_2()}")
        }

        // Page scripts reach the @JavascriptInterface methods of MyObj as window.jsto.
        findViewById<WebView>(R.id.webView).addJavascriptInterface(MyObj(this),"jsto")
        findViewById<ImageView>(R.id.backButton).setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                if(clickNext()){
                    removeActivity()
                }
            }

        })
    }

    private fun initData() {

    }
}
