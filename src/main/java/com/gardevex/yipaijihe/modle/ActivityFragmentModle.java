/*
 * Runs a web page inside a pull-to-refresh layout, with a separate error layout for failed loads.
 * initialize must be called first: it takes its refresh layout from RefreshView, builds the Web
 * wrapper with a "jsContract" JavaScript bridge, attaches a load listener and loads the url.
 * Pull-to-refresh and reload() both load that same stored url. On each finished load the listener
 * stops the refresh animation, shows either the web view or the error layout, and closes any
 * dialog that reload() opened.
 */
package com.gardevex.yipaijihe.modle;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gardevex.yipaijihe.utils.JsReturn;
import com.gardevex.yipaijihe.view.MLoadDialog;
import com.gardevex.yipaijihe.view.refresh.RefreshView;
import com.thirdgoddess.tnt.webview.Web;

/**
 * 主界面碎片模块
 * */
public class ActivityFragmentModle{
    private Context context;
    private SwipeRefreshLayout refreshLayout;
    private Web web;
    private MLoadDialog loadDialog;
    //连续点击屏蔽时长
    private static final int DELAY = 500;
    /**
     *最后点击时间
     * */
    private static long lastClickTime;
    private ObjectAnimator objectAnimator;
    private String url;
    public ActivityFragmentModle(Context context){
        this.context = context;
    }
    /**
     * Must run before reload(), which uses the web and url fields set here; setStyle runs first
     * because both listeners read refreshLayout.
     */
    public void initialize(LinearLayout errorLayout, WebView webView, SwipeRefreshLayout swipeLayout,String url){
        this.url = url;
        setStyle(swipeLayout);
        web = new Web(context,webView);
        web.setJs();
        webView.setLayerType(View.LAYER_TYPE_HARDWARE,null);
        web.setKeepView(true);
        web.setLoadModle(1);
        webView.addJavascriptInterface(new JsReturn(context),"jsContract");
        web.setOnLoadListener(new Web.OnLoadListener() {
            @Override
            public void onStart(WebView view, String loadUrl, Bitmap bitmap) {

            }

            @Override
            public void onFinish(WebView view, String loadUrl, boolean isLoadSuccess) {
                //关闭刷新动画
                if (refreshLayout.isRefreshing()){
                    refreshLayout.setRefreshing(false);
                    if (!isLoadSuccess){
                        objectAnimator = ObjectAnimator.ofFloat(errorLayout,"alpha",0,1);
                        objectAnimator.setDuration(500);
                        objectAnimator.start();
                    }else{
                        objectAnimator = ObjectAnimator.ofFloat(webView,"alpha",0.8f,1f);
                        objectAnimator.setDuration(600);
                        objectAnimator.start();

                        // Reassigning the field does not stop the fade started just above, so both
                        // animations run together and the field keeps only the latest one.
                        objectAnimator = ObjectAnimator.ofFloat(webView,"translationY",0,20,0);
                        objectAnimator.setDuration(300);
                        objectAnimator.start();
                    }

                }
                //控制错误界面显示
                if (!isLoadSuccess){

                    // On failure the whole refresh layout, web view included, is hidden so the
                    // error layout is what the user sees; a later successful load makes it visible
                    // again.
                    refreshLayout.setVisibility(View.GONE);
                    objectAnimator = ObjectAnimator.ofFloat(errorLayout,"alpha",0,1);
                    objectAnimator.setDuration(500);
                    objectAnimator.start();
                }else {

                    refreshLayout.setVisibility(View.VISIBLE);
                }
                //关闭主界面网络加载动画
                if (loadDialog!=null){
                    loadDialog.dismiss();
                    loadDialog = null;
                }
            }

            @Override
            public void urlLoading(WebView view, String loadUrl) {

            }
        });
        //设置刷新事件监听器
        refreshLayout.setOnRefreshListener(() -> web.loadUrl(url));
        web.loadUrl(url);
    }
    /**
     * 配置刷新控件样式
     * */
    private void setStyle(SwipeRefreshLayout swipeLayout) {
        // The field holds whatever RefreshView returns for the given swipeLayout, and both
        // listeners use this field rather than the parameter.
        refreshLayout = new RefreshView(swipeLayout).getRefresh();
    }

    /**
     * 重新加载页面
     * */
    public void reload(){
        // The cancelable "reloading" dialog stays up until onFinish dismisses it.
        if (clickNext()) {
            loadDialog = new MLoadDialog(context);
            loadDialog.setText("重新加载中");
            loadDialog.setCancelable(true);
            loadDialog.show();
            web.loadUrl(url);
        }


    }
    /**
     * 屏蔽连续点击
     * */
    private boolean clickNext() {
        // lastClickTime is static, so every instance shares one 500 ms window: a call at t=1000 ms
        // passes, a call at 1400 returns false without moving the time, and the next call passes
        // only after 1500.
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastClickTime) > DELAY) {
            lastClickTime = currentTime;
            return true;
        }
        return false;
    }
}
