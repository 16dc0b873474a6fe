package com.gardevex.yipaijihe.message;

import android.content.Context;
import android.content.Intent;

/**
 * Unread count on the launcher icon through the badge broadcast that Samsung, LG and other
 * launchers listen to. init() names the package and launcher activity once.
 */
public class DesktopCornerUtil {
    private static String packageName;
    private static String launcherClassName;
    private static Context context;

    public static void init(String packageName, String launcherClassName, Context context) {
        DesktopCornerUtil.packageName = packageName;
        DesktopCornerUtil.launcherClassName = launcherClassName;
        DesktopCornerUtil.context = context.getApplicationContext();
    }

    public static void setBadgeNumber(int number) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", Math.max(number, 0));
        intent.putExtra("badge_count_package_name", packageName);
        intent.putExtra("badge_count_class_name", launcherClassName);
        context.sendBroadcast(intent);
    }
}
