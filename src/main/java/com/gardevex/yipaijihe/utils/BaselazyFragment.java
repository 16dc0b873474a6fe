/*
 * Lazy-loading fragment base. The layout from getLayoutId is inflated once and kept, and initview
 * and initListener run on the first onViewCreated. initData runs once, as soon as the view exists
 * and the fragment's user-visible hint is true. Whichever of onViewCreated or
 * setUserVisibleHint(true) comes second starts the load, so each checks the other's flag. The rest
 * repeats BaseFragment's throttle, status-bar and cached key-value helpers.
 */
package com.gardevex.yipaijihe.utils;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gardevex.yipaijihe.new_ui.util.SharedPreferencesInSingle;

public abstract class BaselazyFragment extends Fragment implements BasicFragment {
    /**
     * These flags are never reset, so initData runs at most once per fragment instance, even after
     * its view is rebuilt.
     */
    protected boolean isRequest=false;//是否执行过请求数据
    protected boolean isInitUi=false;//是否创建界面
    protected View rootView;
    private final static int DELAY = 500;
    /**
     * A static throttle of its own, separate from those in BaseFragment and BaseActivity.
     */
    private static long lastClickTime;
    /**
     * The bundle from the last onViewCreated, kept so that a later setUserVisibleHint can pass it
     * to initData.
     */
    protected Bundle savedInstanceState1;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // A hint that arrives before the view exists (isInitUi false) is skipped here;
            // onViewCreated then loads if the fragment is still visible.
            if (!isRequest&&isInitUi) {
                isRequest=true;//加载数据
                initData(savedInstanceState1);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reusing rootView keeps the old view tree when the fragment's view is recreated, such as
        // when a pager brings it back.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.savedInstanceState1=savedInstanceState;
        // This guard stops initview and initListener from running again on the reused rootView.
        if(!isInitUi) {
            isInitUi=true;
            initview(view);
            initListener();
            if (!isRequest) {
                // The hint defaults to true, so a fragment not shown in a pager loads right away.
                if (getUserVisibleHint()) { //已经显示
                    isRequest = true;//加载数据
                    initData(savedInstanceState);
                }
            }
        }

    }

    protected void initListener() {
    }

    public boolean clickNext() {
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) > DELAY) {
            lastClickTime = curClickTime;
            return true;
        } else {
            return false;
        }
    }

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

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }


    public boolean setAppKeyValue(String key, String object) {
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
     * Uses the same cache-then-file lookup as BaseFragment: misses stay uncached and read as
     * "nNull".
     */
    public synchronized String getAppKeyValue(String key) {
        String value;
        if (!TextUtils.isEmpty(key)) {
            value = SharedPreferencesInSingle.getInstance().get(key);
            if (value == null) {
                MainApplication application = (MainApplication) getActivity().getApplication();
                SharedPreferences preferences = application.getAppSharedPreferences();
                value = preferences.getString(key, "nNull");  //如果木有值，则填充默认
                if (!("nNull".equals(value))) {
                    SharedPreferencesInSingle.getInstance().put(key, value);
                }
            }
        } else {
            return "nNull";
        }
        return value;
    }


}
