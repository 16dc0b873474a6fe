/*
 * Shows a page in a WebView with JavaScript and DOM storage on, titled by the "name" extra and
 * loading the "url" extra; the back key first steps back through the page history.
 */
package com.gardevex.yipaijihe.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;


import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.StatusBarUtil;

/**
 * Web page (agreements, privacy policy and the like): shows the extra "name" as the title and
 * loads the extra "url".
 */
public class WebActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.title));
        TextView activityTitle = findViewById(R.id.activityTitle);
        setTitle(activityTitle, getIntent().getStringExtra("name"), true);
        ImageView backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(v -> {
            if (clickNext()) {
                removeActivity();
            }
        });
        webView = findViewById(R.id.webView);
        // JavaScript must be on for pages that build their content with scripts, and DOM storage
        // lets them use localStorage.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links on the page open inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        String url = getIntent().getStringExtra("url");
        // Without a "url" extra the WebView stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // After one link is followed from the first page, the first back press returns to that
        // page and the second goes to the normal back handling.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
