// Stand-in for OpenInstall's com.fm.openinstall.OpenInstall: its attribution server is not rebuilt, so installs and wake-ups carry no channel and no data.
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

public class OpenInstall {

    public static void init(Context context) {
    }

    /** Reports, on the main thread, an install that came through no channel. */
    public static void getInstall(AppInstallAdapter adapter) {
        new Handler(Looper.getMainLooper()).post(() -> adapter.onInstall(new AppData("", "")));
    }

    /** Only an intent that opens the app through a link (one with data) is a wake-up. */
    public static void getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
        if (intent != null && intent.getData() != null && adapter != null) {
            adapter.onWakeUp(new AppData("", ""));
        }
    }
}
