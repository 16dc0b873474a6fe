// Stand-in for ThirdGoddess TNT's com.thirdgoddess.tnt.webview.Web (WebView set-up with load callbacks).
package com.thirdgoddess.tnt.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class Web {
    private final Context context;
    private final WebView webView;
    private boolean keepView;
    private boolean failed;
    private OnLoadListener onLoadListener;

    public Web(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                failed = false;
                if (onLoadListener != null) {
                    onLoadListener.onStart(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (onLoadListener != null) {
                    onLoadListener.onFinish(view, url, !failed);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    failed = true;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (onLoadListener != null) {
                    onLoadListener.urlLoading(view, url);
                }
                if (keepView) {
                    return false;
                }
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void setJs() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
    }

    /** true: links open inside this WebView; false: they go to the system browser. */
    public void setKeepView(boolean keepView) {
        this.keepView = keepView;
    }

    /** The WebSettings cache mode, e.g. WebSettings.LOAD_CACHE_ELSE_NETWORK (1). */
    public void setLoadModle(int mode) {
        webView.getSettings().setCacheMode(mode);
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public interface OnLoadListener {
        void onStart(WebView view, String url, Bitmap favicon);

        void onFinish(WebView view, String url, boolean isLoadSuccess);

        void urlLoading(WebView view, String url);
    }
}
