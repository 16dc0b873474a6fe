/*
 * Base fragment with a click throttle, a status-bar icon toggle, a cast to the host BaseActivity,
 * and string storage that reads the SharedPreferencesInSingle cache before the application's
 * preferences file. Reads fall back to the file and default to "nNull", and writes go to both the
 * cache and the file.
 */
package com.gardevex.yipaijihe.utils;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.gardevex.yipaijihe.new_ui.util.SharedPreferencesInSingle;

public class BaseFragment extends Fragment {

    private final static int DELAY=500;
    /**
     * Static and separate from the activity and lazy-fragment throttles, so every BaseFragment
     * shares one 500 ms window.
     */
    private static long lastClickTime;
    public boolean clickNext() {
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) > DELAY) {
            lastClickTime = curClickTime;
            return true;
        } else {
            return false;
        }
    }

    /**
     * From API 23 this sets or clears the light-status-bar flag while keeping the other UI flags;
     * true gives dark icons for a light bar. Older versions are left unchanged.
     */
    public void changStatusIconCollor(Activity activity, boolean b) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            int option = decorView.getSystemUiVisibility();
            if (b) {
                option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                decorView.setSystemUiVisibility(option);
            } else {
                option &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                decorView.setSystemUiVisibility(option);
            }
        }
    }
    /**
     * Throws ClassCastException if the host is not a BaseActivity, and returns null when the
     * fragment is detached.
     */
    public BaseActivity getBaseActivity(){
        return (BaseActivity) getActivity();
    }


    public boolean setAppKeyValue(String key, String object) {
        // An empty key or value is rejected with false, so an empty string can't be stored here.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(object)) {
            return false;
        }
        SharedPreferencesInSingle.getInstance().put(key, object);
        SharedPreferences preferences = ((MainApplication) getActivity().getApplication()).getAppSharedPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, object);
        editor.commit();
        return true;
    }

    /**
     * Checks the cache first. On a miss it reads the file and caches only real values, so a
     * missing key reads the file again on every call. A miss needs an attached activity.
     */
    public synchronized String getAppKeyValue(String key) {
        String value;
        if (!TextUtils.isEmpty(key)) {
            value = SharedPreferencesInSingle.getInstance().get(key);
            if(value==null){
                MainApplication application=(MainApplication)getActivity().getApplication();
                SharedPreferences preferences = application.getAppSharedPreferences();
                value = preferences.getString(key, "nNull");  //如果木有值，则填充默认
                if(!("nNull".equals(value))){
                    SharedPreferencesInSingle.getInstance().put(key,value);
                }
            }
        } else {
            return "nNull";
        }
        return value;
    }
}
