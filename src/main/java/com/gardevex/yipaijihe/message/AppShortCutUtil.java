/*
 * Sets the app's unread badge by calling a launcher content provider with the package name, the
 * launch activity's class name and the count.
 */
package com.gardevex.yipaijihe.message;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Unread count on the launcher icon of Huawei/Honor launchers (their badge content provider).
 */
public class AppShortCutUtil {

    public static void setCount(int count, Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The provider needs the launch activity's class, so without a launch intent or component
        // the method returns and nothing is sent.
        ComponentName component = launch == null ? null : launch.getComponent();
        if (component == null) {
            return;
        }
        try {
            Bundle extra = new Bundle();
            extra.putString("package", context.getPackageName());
            extra.putString("class", component.getClassName());
            // Negative counts are clamped, so -3 is sent as 0.
            extra.putInt("badgenumber", Math.max(count, 0));
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                    "change_badge", null, extra);
        } catch (Exception e) {
            // Not a Huawei launcher.
        }
    }
}
