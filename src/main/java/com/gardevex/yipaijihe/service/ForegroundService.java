/*
 * Runs as a started service that moves itself to the foreground. Each start creates a
 * minimum-importance notification channel on API 26 and up and builds an ongoing notification
 * whose tap opens the app's launch activity. It passes that notification to startForeground under
 * a fixed id, and it cannot be bound.
 */
package com.gardevex.yipaijihe.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.gardevex.yipaijihe.R;

/**
 * Keeps the app process in the foreground (started from MainApplication on API 26+) with an
 * ongoing notification that opens the app.
 */
public class ForegroundService extends Service {
    private static final String CHANNEL_ID = "foreground";
    private static final int NOTIFICATION_ID = 1;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Creating a channel whose id already exists does not add a second channel, so every
            // start reuses the same one.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "后台运行", NotificationManager.IMPORTANCE_MIN));
        }
        // This is null when the package has no launcher activity, and the notification then gets
        // no tap action.
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        int pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // API 31 and up require every PendingIntent to declare its mutability, and immutable
            // is enough because nothing fills in this intent later.
            pendingFlags |= PendingIntent.FLAG_IMMUTABLE;
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("正在运行")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(launch == null ? null : PendingIntent.getActivity(this, 0, launch, pendingFlags))
                .setOngoing(true)
                .build();
        // Reusing NOTIFICATION_ID on every start updates the one notification instead of posting
        // another.
        startForeground(NOTIFICATION_ID, notification);
        // If the system kills the process, it recreates the service and calls onStartCommand
        // again, possibly with a null intent, which this method never reads.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
