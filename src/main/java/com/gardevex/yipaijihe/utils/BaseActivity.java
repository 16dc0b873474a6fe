/*
 * Shared base for the app's activities. On create it locks portrait, registers the screen with the
 * EventBus and adds it to the application's activity stack; on destroy it unregisters from the
 * bus. Helpers cover the keyboard, popups, loading and box dialogs, a click throttle shared by
 * every activity, and string storage in the application's preferences, where a missing key reads
 * as "nNull". isPowerBlock asks the server whether the current user may act on another user and
 * sends the answer to a BlockCallBack. onEvent lets only a screen whose class is on top of the
 * task react to system dialog events.
 */
package com.gardevex.yipaijihe.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.gardevex.yipaijihe.message.EventMessage;
import com.gardevex.yipaijihe.new_ui.SweetBoyAuthNoBackActivity;
import com.gardevex.yipaijihe.new_ui.bean.BlockBean;
import com.gardevex.yipaijihe.new_ui.bean.DialogEventBean;
import com.gardevex.yipaijihe.new_ui.bean.MinePageBean;
import com.gardevex.yipaijihe.new_ui.bean.PaymentBean;
import com.gardevex.yipaijihe.new_ui.util.DialogUtil;
import com.gardevex.yipaijihe.new_ui.util.SharedPreferencesInSingle;
import com.gardevex.yipaijihe.view.MLoadDialog;
import com.gardevex.yipaijihe.view.dialog.BoxDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Assigned only by resetSp, which opens the "paipai" file; the other storage helpers go
     * through the application's preferences instead.
     */
    private SharedPreferences sharedPreferences;
    private String SharedPreferencesKey = "paipai";
    /**
     * Literal text "null" that resetSp writes over user fields, not a Java null.
     */
    private String nullString = "null";
    /**
     * Minimum gap in milliseconds between accepted clicks for clickNext; it is public and static,
     * so changing it affects every activity.
     */
    public static int DELAY =200;
    private MLoadDialog loadDialog;
    private BoxDialog boxDialog;
    private BoxDialog blockDialog;
    /**
     * Static, so all BaseActivity instances share one throttle: a tap on a new screen within DELAY
     * of an accepted tap on the previous screen is rejected.
     */
    private static long lastClickTime;
    private MainApplication mainApplication;
    /**
     * Holds only the most recently shown popup, and dissmissPop closes that one.
     */
    private PopupWindow popupWindow;
    /**
     * Opened in onCreate, so it is null before then; getNoCleanSP exposes it.
     */
    protected SharedPreferences noCleanSharedPreferences;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**** 不显示键盘*****/
    public void dismissKey(){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        try {
            // getCurrentFocus() is null when no view has focus, and the exception that follows is
            // swallowed, so the call does nothing then.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    /**** 显示键盘*****/
    public void showKey(EditText et) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, 0);
    }

    protected void onCreate(Bundle savedInstanceState) {
        //强制竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        // Every activity is a subscriber from here on; onDestroy unregisters it, so the two calls
        // must stay paired or the bus keeps the finished activity.
        EventBus.getDefault().register(this);
        noCleanSharedPreferences = getSharedPreferences("NoClean", Context.MODE_PRIVATE);
        // mainApplication must be set before addActivity, because that call and every stack and
        // preference helper go through it.
        if (mainApplication == null){
            mainApplication = (MainApplication) getApplication();
        }
        addActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // PictureSelector drops its image loader whenever its picker closes; every picker opens from here.
        com.luck.picture.lib.config.PictureSelectionConfig.imageEngine = new GlideEngine();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**** 显示popwindow *****/
    public void showPopupWindow(View anchorView, View contentView) {
        // The popup is focusable (last argument true) and sized to its content; each call replaces
        // the field.
        popupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置好参数之后再show
        contentView.measure(0, 0);
        // measure(0, 0) passes UNSPECIFIED specs, so these values are the content's natural size
        // before it is shown.
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        int[] anchorLoc = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);
        // Centres the popup over the anchor and puts its bottom 30 px above the anchor's top; for
        // example, an anchor at x 100 and width 200 with a popup width of 80 gives x = 100 + 100 -
        // 40 = 160.
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, anchorLoc[0] + anchorView.getWidth() / 2 - width / 2, anchorLoc[1] - height - 30);
    }
    /**
     * Works like the two-argument form, but p sets the pixel gap between the popup's bottom and
     * the anchor's top in place of 30.
     */
    public void showPopupWindow(View anchorView, View contentView,int p) {
        popupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置好参数之后再show
        contentView.measure(0, 0);
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        int[] anchorLoc = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, anchorLoc[0] + anchorView.getWidth() / 2 - width / 2, anchorLoc[1] - height - p);
    }
    /**
     * dismiss window
     */
    public void dissmissPop() {
        if (null != popupWindow){
            popupWindow.dismiss();
        }
    }
    public SharedPreferences getNoCleanSP(){
        return noCleanSharedPreferences;
    }

    public void setTitle(TextView textView,String s){
        textView.setText(s);
    }

    public void setTitle(TextView textView,String s,boolean isBold){
        textView.setText(s);
        if (isBold){
            setBold(textView);
        }
    }

    /**
     * Result of isPowerBlock: pass receives the parsed reply when the action is allowed, and
     * intercept receives the server code otherwise. isPowerBlock itself calls only these two, and
     * payClick has an empty default so implementers may skip it.
     */
    public interface BlockCallBack{
        void pass(BlockBean blockBean);
        void intercept(String code);
        void paySuccessful(PaymentBean paymentBean);
        default void payClick(){}
    }

    /**
     * Returns true, and records the time, only when more than DELAY ms have passed since the last
     * accepted click. With DELAY at 200, taps at 1000, 1150 and 1201 ms give true, false, true,
     * because the rejected tap leaves lastClickTime at 1000.
     */
    public boolean clickNext() {
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) > DELAY) {
            // 超过点击间隔后再将lastClickTime重置为当前点击时间
            lastClickTime = curClickTime;
            return true;
        } else {
            return false;
        }
    }
    public MainApplication getMainApplication(){
        return mainApplication;
    }

    public void removeActivity(int location){
        mainApplication.removeActivity(location);
    }

    public void addActivity(){
        mainApplication.addActivity(this);
    }
    public void removeActivity(){
        mainApplication.removeActivity(this);
    }
    public void removeActivity(String name){
        mainApplication.removeActivity(name);
    }

    public Activity getStackActivity(int location){
        return mainApplication.getStackActivity(location);
    }

    /**
     * Null or empty names are skipped; each other name goes to the application one at a time.
     */
    public void removeActivity(String[] strings){
        for (String s : strings){
            if (!TextUtils.isEmpty(s))
                mainApplication.removeActivity(s);
        }
    }

    public void removeActivityBefore(Activity activity){
        mainApplication.removeActivityBefore(activity);
    }

    public void clearAllActivity(){
        mainApplication.clearAllActivity();
    }

    /**
     * Does nothing once the activity is destroyed. Any loading dialog already open is dismissed
     * first, so only one is held at a time.
     */
    public void showLoadingDialog(String text,boolean canCancle){
        if (isDestroyed())
            return;
        if (null != loadDialog){
            loadDialog.dismiss();
        }
        loadDialog = new MLoadDialog(this);
        loadDialog.setCancelable(canCancle);
        loadDialog.setText(text);
        loadDialog.show();
    }
    public void dismissLoadingDialog(){
        if (null != loadDialog){
            // Dialog.dismiss can throw IllegalArgumentException when its window is no longer
            // attached, as after the activity is gone; that case is ignored.
            try {
                loadDialog.dismiss();
            }catch (IllegalArgumentException e){

            }
        }
    }
    /**
     *
     * @param textView 设置textview 粗体
     */
    public void setBold(TextView textView){
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }
    public void setTextColor(TextView textView,int res){
        textView.setTextColor(getResources().getColor(res));
    }


    /**
     * Reads the "nUserId" entry and returns "nNull" when it is missing.
     */
    public String getUserId_2(){
        return getAppKeyValue("nUserId");
    }

    /**
     * @deprecated 重置用户数据
     */
    @Deprecated
    public void resetSp(){
        // Writes the text "null" over five user fields in the "paipai" file, then clears the
        // application preferences and the in-memory cache through clearAppAllValue.
        sharedPreferences = getSharedPreferences(SharedPreferencesKey, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("headUrl",nullString);
        editor.putString("userName",nullString);
        editor.putString("appToken",nullString);
        editor.putString("userId",nullString);
        editor.putString("rongToken",nullString);
        editor.commit();
        clearAppAllValue();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        deleteTail();
    }
    public void deleteTail(){
        mainApplication.deleteTail();
    }

    /**** 打开dialog *****/
    public void showDialog(View view){
        // The dialog can be cancelled both by back and by an outside touch, and is shown centred;
        // the field keeps only the last dialog for dismissDialog.
        boxDialog = new BoxDialog(this,view,true,true, BoxDialog.LocationView.CENTER);
        boxDialog.show();
    }

    public void showDialog(View view,boolean cancelable,boolean cancelableOnTouchOutside){
        boxDialog = new BoxDialog(this,view,cancelable,cancelableOnTouchOutside, BoxDialog.LocationView.CENTER);
        boxDialog.show();
    }


    public void dismissDialog(){
        if (null != boxDialog){
            boxDialog.dismiss();
        }
    }

    @Override
    public Resources getResources() {
        // Each call overwrites the resources' configuration with defaults (setToDefaults sets
        // fontScale to 1), so the device font-size setting does not scale text on these screens.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * 向服务端校验权限
     * blockCallBack 回调：pass：通过   intercept：拦截 传入code
     */

    public void isPowerBlock(String oppositeSideId,String type,String m,BlockCallBack blockCallBack,String... contentText){
        // The loading dialog can be cancelled, and both response paths below dismiss it.
        showLoadingDialog("",true);
        Map<String,String> params = new HashMap<>();
        params.put("userId",getUserId_2());
        params.put("originUserId",oppositeSideId);
        params.put("type",type);


        // Posts userId, originUserId and type to the server.
        new Http(this, BaseUrl.isOpenRechargeChat(),params)
                .post(new Http.onResponse() {
                    @Override
                    public void OnResponse(String result) {
                      dismissLoadingDialog();
                        BlockBean blockBean = new Gson().fromJson(result, BlockBean.class);
                        // Only code "200" leads anywhere on this path; any other code arriving
                        // here gets no callback.
                        if (blockBean.getCode().equals("200")) {
                            // For types 8, 13, 15 and 17 the action passes only when there is no
                            // data or the count is "-1", and any other count ends with no
                            // callback. Every other type passes on a 200 reply.
                            if (type.equals("8") || type.equals("13") || type.equals("15") || type.equals("17")) {
                                    if (null == blockBean.getData() || blockBean.getData().getCount().equals("-1")) {
                                        blockCallBack.pass(blockBean);
                                    }
                            }else {
                                blockCallBack.pass(blockBean);
                            }
                        }
                    }

                    // For abnormal replies, some codes show UI first, and then intercept receives
                    // the code whether or not it is listed below.
                    @Override
                    public void successAndAbnormal(String result) {
                        dismissLoadingDialog();
                        // A reply that fails to parse, or any exception from the dialogs, is
                        // swallowed, and no callback is made.
                        try {
                            BlockBean blockBean = new Gson().fromJson(result, BlockBean.class);
                            String code = blockBean.getCode();
                            switch (code) {
                                // Codes 2002 and 2003 open the auth dialog, 1105 and 1112 toast
                                // the server message, and 2024 shows the max-look dialog using the
                                // counts and head image from the reply data.
                                case "2002":
                                case "2003":
                                    DialogUtil dialogUtil = new DialogUtil(BaseActivity.this);
                                    dialogUtil.showAuthDialog();
                                    break;
                                case "1105":
                                case "1112":
                                    ToastUtils.toast(BaseActivity.this, blockBean.getMessage());
                                    break;
                                case "2024":
                                    new DialogUtil(BaseActivity.this).showMaxLookDialog(blockBean.getData().getAllCount(), blockBean.getData().getCount(),
                                            blockBean.getData().getHeadImg(), new DialogUtil.MaxCallBack() {
                                                @Override
                                                public void maxCall(int number) {

                                                }
                                            });
                                    break;
                            }
                            blockCallBack.intercept(code);
                        }catch (Exception e){

                        }
                    }
                });
    }

    /**
     * Always returns true, and key + "" turns a null key into "null". It writes only the
     * preferences file, not the SharedPreferencesInSingle cache that the fragment helpers read
     * first.
     */
    public boolean setAppKeyValue(String key, String object) {
        SharedPreferences preferences = mainApplication.getAppSharedPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key + "", object);
        editor.commit();
        return true;
    }

    /**
     * Reads straight from the preferences file through MainApplication.getInstance(). A missing
     * key or any exception gives "nNull", so callers compare against that text rather than null.
     */
    public String getAppKeyValue(String key) {
        try {
            SharedPreferences preferences = MainApplication.getInstance().getAppSharedPreferences();
            return preferences.getString(key + "", "nNull");
        } catch (Exception e) {
            return "nNull";
        }

    }
    /**
     * Removes the key from both the cache and the file; for a null or empty key it does nothing
     * and returns false.
     */
    public boolean removeAppValue(String key){
        if (!TextUtils.isEmpty(key)){
            SharedPreferencesInSingle.getInstance().remove(key);
            SharedPreferences preferences = mainApplication.getAppSharedPreferences();
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove(key);
            editor.commit();
            return true;
        }
        return false;

    }

    /**
     * Clears every entry in both the cache and the application preferences file, and always
     * returns true.
     */
    public boolean clearAppAllValue(){
        SharedPreferencesInSingle.getInstance().clear();
        SharedPreferences preferences = mainApplication.getAppSharedPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
        return true;
    }


    /**
     * Parses the stored "nUserInformation" JSON; any exception yields a new empty MinePageBean
     * instead of propagating.
     */
    public MinePageBean getUserInformation(){
        try {
            String json =getAppKeyValue("nUserInformation");
            Log.d("asihdgfrsd-get","true:"+json);
            return new Gson().fromJson(json,MinePageBean.class);
        }catch (Exception e){
            return new MinePageBean();
        }

    }
    /**
     * Stores the raw JSON through setAppKeyValue, so saved is always true.
     */
    public void setUserInformation(String json){
        boolean saved=setAppKeyValue("nUserInformation",json);
        Log.d("asihdgfrsd-set",saved+":"+json);
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(DialogEventBean eventBean){
        // Every registered BaseActivity receives this event. getRunningTasks(1) gives the top
        // task, and only an activity whose class matches its top activity acts, so a single screen
        // responds. A null status or any other status is ignored.
        if (null != eventBean.getStatus()){
            ActivityManager am = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTaskInfoList = am.getRunningTasks(1);
            switch (eventBean.getStatus()){
                case "system_recheck":
                    for (ActivityManager.RunningTaskInfo info : runningTaskInfoList){
                        if (info.topActivity.getClassName().equals(this.getClass().getName())){
                            startActivity(new Intent(this, SweetBoyAuthNoBackActivity.class));
                            break;
                        }
                    }
                    break;
                case "system_force":

                    for (ActivityManager.RunningTaskInfo info : runningTaskInfoList){
                        if (info.topActivity.getClassName().equals(this.getClass().getName())){
                            new DialogUtil(this).showAllPromptDialog(eventBean.getTaskFinishMessageBean().getTitle(),
                                    eventBean.getTaskFinishMessageBean().getContent());
                            break;
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Empty handler; subclasses can override it to receive EventMessage posts, since every
     * BaseActivity is already registered on the bus.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventMessage eventBean){

    }

    /**
     * Copies a content Uri into the cache folder and returns the copy, or null when it can't be read.
     */
    public File uriToFile(Uri uri, Context context) {
        // The name joins the current millis and the Uri's last path segment, so repeated copies of
        // one Uri differ by timestamp in the cache directory.
        File file = new File(context.getCacheDir(), System.currentTimeMillis() + "_" + uri.getLastPathSegment());
        // Try-with-resources closes both streams. A null stream from the resolver fails at read
        // and, like any I/O error, ends in null.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // Copies in 8 KB chunks until read returns -1.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (Exception e) {
            Log.e("BaseActivity", "uriToFile", e);
            return null;
        }
    }
}
