/*
 * Shows a fixed web page in a WebView with JavaScript enabled, and exposes a MyVerify object to
 * the page's scripts under the name testInterface. A loading dialog covers the page from the start
 * of each load until that load finishes.
 */
package com.gardevex.yipaijihe.new_ui

import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.util.MyVerify
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.StatusBarUtil

class VerifyWebActivity : BaseActivity() {
    var mUrl: String = "https://oss.appserver.example/system/html/index05.html"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invitation)
        initView()
        initData()
    }

    private fun initView(){
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this, findViewById<LinearLayout>(R.id.titleBar))
        findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.webView).settings.cacheMode = 2
        // shouldOverrideUrlLoading returns true, which keeps the WebView on its current page.
        // Navigations the page triggers are neither loaded here nor passed anywhere else.
        findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient(){
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Every page start shows the dialog, and the matching onPageFinished dismisses it.
                showLoadingDialog("加载中", true)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                dismissLoadingDialog()
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return true
            }
        }
        findViewById<WebView>(R.id.webView).webChromeClient = WebChromeClient()
        findViewById<WebView>(R.id.webView).loadUrl(mUrl)
        // Page scripts reach the MyVerify instance as window.testInterface, and that instance is
        // constructed with this activity.
        findViewById<WebView>(R.id.webView).addJavascriptInterface(MyVerify(this), "testInterface")
        findViewById<ImageView>(R.id.backButton).setOnClickListener {
            if (!clickNext()){
                return@setOnClickListener
            }
            // removeActivity() closes the screen, but only after clickNext() lets the tap through.
            removeActivity()
        }
    }

    private fun initData(){
    }
}
