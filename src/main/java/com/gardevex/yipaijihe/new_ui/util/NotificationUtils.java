/*
 * Each call to notificationAll first creates the channel on Android O and later. It then builds a
 * broadcast PendingIntent to NotificationClickReceiver and posts a high-importance notification
 * that closes on tap, under a new id.
 */
package com.gardevex.yipaijihe.new_ui.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.message.NotificationClickReceiver;

/**
 * Posts a system notification whose tap brings the app back (NotificationClickReceiver).
 */
public class NotificationUtils {
    private static final String CHANNEL_ID = "message";
    /**
     * Static and incremented on each post, so later notifications do not replace earlier ones
     * while the process lives; the count starts again at 1000 in a new process.
     */
    private static int notificationId = 1000;
    private final Context context;

    public NotificationUtils(Context context) {
        this.context = context;
    }

    public void notificationAll(String title, String content) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists keeps the existing channel, so calling
            // this on every post is harmless.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息通知", NotificationManager.IMPORTANCE_HIGH));
        }
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Android 12 and later require a mutability flag on a PendingIntent, and
            // FLAG_IMMUTABLE is available from M.
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // Request code 0 and an equal Intent give every notification the same PendingIntent, which
        // FLAG_UPDATE_CURRENT refreshes.
        PendingIntent clickIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(context, NotificationClickReceiver.class), flags);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(clickIntent)
                .setAutoCancel(true);
        // Post-increment: the first notification gets 1000 and the next gets 1001.
        manager.notify(notificationId++, builder.build());
    }
}
