/*
 * Shows the about page: an immersive title bar, a back button and the installed app's version name
 * read from the package manager.
 */
package com.gardevex.yipaijihe.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;


import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.StatusBarUtil;

/**
 * 关于我们: the app's name and version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.title));
        setTitle(findViewById(R.id.activityTitle), "关于我们", true);
        ImageView backButton = findViewById(R.id.backButton);
        // The back button calls removeActivity() only when clickNext() returns true.
        backButton.setOnClickListener(v -> {
            if (clickNext()) {
                removeActivity();
            }
        });
        TextView version = findViewById(R.id.version);
        try {
            // The label is "V" followed by the installed versionName, so versionName "1.2.0" shows
            // "V1.2.0"; if the lookup throws, the stack trace is printed and the label keeps the
            // text the layout gave it.
            version.setText("V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
