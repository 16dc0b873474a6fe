/*
 * Offers an app update in a dialog and, when the user accepts, downloads the APK with the system
 * DownloadManager into the app's external Downloads folder. When the download completes, it opens
 * the package installer. The constructor stores the update details and may show the dialog at
 * once, and showDialog can be called again later. download registers a one-shot completion
 * receiver on the application context and then enqueues the request, and the receiver matches
 * broadcasts against the id that enqueue stored.
 */
package com.gardevex.yipaijihe.update;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

/**
 * App update: a dialog with the new version and its notes; "update" downloads the APK through
 * DownloadManager and opens the installer, "cancel" (absent when forced) reports
 * onCancelUpdate.
 */
public class UpdateManager {

    public interface UpdateListener {
        void onCancelUpdate();
    }

    private final Context context;
    private final boolean force;
    private final String url;
    private final String version;
    private final String content;
    private final UpdateListener listener;
    /**
     * Stays -1 until a download is enqueued, and the receiver ignores broadcasts that carry any
     * other id.
     */
    private long downloadId = -1;

    /**
     * @param force    forced update: no cancel button
     * @param autoShow shows the dialog at once
     */
    public UpdateManager(Context context, boolean force, boolean autoShow, String url, String version,
                         String content, UpdateListener listener) {
        this.context = context;
        this.force = force;
        this.url = url;
        this.version = version;
        this.content = content;
        this.listener = listener;
        if (autoShow) {
            showDialog();
        }
    }

    public void showDialog() {
        // The dialog cannot be dismissed with back or an outside tap, so the user must press a
        // button, and a forced update offers only the update button.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + version)
                .setMessage(content)
                .setCancelable(false)
                .setPositiveButton("立即更新", (dialog, which) -> download());
        if (!force) {
            builder.setNegativeButton("以后再说", (dialog, which) -> {
                if (listener != null) {
                    listener.onCancelUpdate();
                }
            });
        }
        builder.show();
    }

    private void download() {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The millisecond timestamp gives each download its own file name, so an earlier APK file
        // is never overwritten.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(version)
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "update_" + System.currentTimeMillis() + ".apk");
        // The receiver sits on the application context so it keeps working after the dialog's
        // activity is gone.
        Context app = context.getApplicationContext();
        // The receiver is registered before enqueue so it is already listening before the download
        // can finish.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // The default of -2 differs from every real id and from the initial -1, so a
                // broadcast without the extra never matches.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -2) != downloadId) {
                    return;
                }
                // The receiver is removed only on the first matching broadcast, and broadcasts for
                // other downloads leave it registered.
                app.unregisterReceiver(this);
                // This is null when the download failed or its file is missing, and that case
                // shows the failure toast.
                Uri apk = manager.getUriForDownloadedFile(downloadId);
                if (apk == null) {
                    Toast.makeText(app, "下载失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // NEW_TASK is needed to start an activity from the application context, and the
                // read grant lets the installer open the content URI.
                Intent install = new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(apk, "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                app.startActivity(install);
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        downloadId = manager.enqueue(request);
        Toast.makeText(context, "正在下载新版本", Toast.LENGTH_SHORT).show();
    }
}
