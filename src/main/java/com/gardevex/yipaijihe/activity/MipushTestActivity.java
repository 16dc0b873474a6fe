/*
 * Receives notification clicks as a UmengNotifyClickActivity, shows a fixed layout, and hands the
 * notification's "body" extra to a Handler inside a Message. The handler only reads the string
 * back out of msg.obj.
 */
package com.gardevex.yipaijihe.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.gardevex.yipaijihe.R;
import com.umeng.message.UmengNotifyClickActivity;

public class MipushTestActivity extends UmengNotifyClickActivity {



    private static String TAG = "com.gardevex.yipaijihe.activity.MipushTestActivity";

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String s = (String) msg.obj;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mipush_test);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);  //此方法必须调用，否则无法统计打开数
        String body = intent.getStringExtra("body");
        // Message.obtain takes a Message from the shared pool; body is null when the intent has no
        // "body" extra.
        Message message = Message.obtain();
        message.obj =body;
        handler.sendMessage(message);
    }
}
