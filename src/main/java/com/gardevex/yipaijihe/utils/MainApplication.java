/*
 * Application object that, when the process starts, records itself in static fields, measures the
 * screen, opens the local database and starts a foreground service. Only if a stored flag is
 * present does it initialise the install-attribution, identity, analytics, push, IM, WeChat and
 * crash-reporting SDKs. It also keeps an ordered list of open activities, newest last, that
 * callers add to and trim through the instance methods. Key-value settings go through
 * setAppKeyValue and getAppKeyValue, which keep the SharedPreferences file and an in-memory cache
 * in step. onCreate must run before any other member is used, since it creates the list and the
 * preferences.
 */
package com.gardevex.yipaijihe.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.security.realidentity.RPVerify;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.agconnect.config.LazyInputStream;
import com.gardevex.yipaijihe.activity.RongImActivity;
import com.gardevex.yipaijihe.message.DesktopCornerUtil;
import com.gardevex.yipaijihe.new_ui.util.SharedPreferencesInSingle;
import com.gardevex.yipaijihe.new_ui.view.AllRemindTextMessage;
import com.gardevex.yipaijihe.new_ui.view.AllRemindTextMessageAskFor;
import com.gardevex.yipaijihe.new_ui.view.ChatUserInfoMessage;
import com.gardevex.yipaijihe.new_ui.view.ChatUserInfolAskFor;
import com.gardevex.yipaijihe.new_ui.view.GiftChatMessage;
import com.gardevex.yipaijihe.new_ui.view.GiftChatMessageAskFor;
import com.gardevex.yipaijihe.new_ui.view.MXSystemForceDialogMessage;
import com.gardevex.yipaijihe.new_ui.view.MXSystemForceReCheckMessage;
import com.gardevex.yipaijihe.new_ui.view.MxSystemNotificationMessage;
import com.gardevex.yipaijihe.new_ui.view.MxTaskFinishRewardMessage;
import com.gardevex.yipaijihe.new_ui.view.MxTipsMessage;
import com.gardevex.yipaijihe.new_ui.view.NotificationAskFor;
import com.gardevex.yipaijihe.new_ui.view.OfficialAskFor;
import com.gardevex.yipaijihe.new_ui.view.OfficialMessage;
import com.gardevex.yipaijihe.new_ui.view.RongAskFor;
import com.gardevex.yipaijihe.new_ui.view.RongAskForMessage;
import com.gardevex.yipaijihe.new_ui.view.ShanYueMessage;
import com.gardevex.yipaijihe.new_ui.view.SystemNotificationMessageAskFor;
import com.gardevex.yipaijihe.new_ui.view.VideoDiamondChangeMessage;
import com.gardevex.yipaijihe.new_ui.view.VideoGiftMessage;
import com.gardevex.yipaijihe.new_ui.view.VideoRechargeMessage;
import com.gardevex.yipaijihe.new_ui.view.XtChatAskFor;
import com.gardevex.yipaijihe.service.ForegroundService;
import com.gardevex.yipaijihe.utils.db.SqLite;
import com.gardevex.yipaijihe.utils.rong.GiftMessage;
import com.tencent.bugly.Bugly;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.thirdgoddess.tnt.dialog.DialogUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.rong.imkit.RongIM;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;
import io.rong.push.RongPushClient;
import io.rong.push.pushconfig.PushConfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainApplication extends Application implements IWXAPIEventHandler {
    /**
     * Set only by the first onCreate and never reset; getContext throws a NullPointerException if
     * called before then.
     */
    private static Application mApplication;
    public static final String TAG = "com.gardevex.yipaijihe";
    public static Context getContext() {
        return mApplication.getApplicationContext();
    }
    /**
     * Open activities in the order they were added, newest last; it is created in onCreate, so
     * every list method needs onCreate to have run.
     */
    private static List<Activity> activityList;
    private SharedPreferences sharedPreferences;
    /**
     * Assigned on each onCreate; getInstance returns null before that.
     */
    public static MainApplication mInstance;


    @Override
    public void onCreate() {
        super.onCreate();
        if (mApplication == null) {
            mApplication = this;
        }
        mInstance = this;
        activityList=new ArrayList<>();
        // Private preferences file read by the permission-flag check below and by setAppKeyValue
        // and getAppKeyValue.
        sharedPreferences=getSharedPreferences("SugarRecognition",Context.MODE_PRIVATE);
        // The screens size their pictures and slide their sheets by these.
        com.gardevex.yipaijihe.new_ui.OpenConstruction.Companion.setScreenWidth(getResources().getDisplayMetrics().widthPixels);
        com.gardevex.yipaijihe.new_ui.OpenConstruction.Companion.setScreenHeight(getResources().getDisplayMetrics().heightPixels);
        SqLite.createDB(getApplicationContext());

        // Umeng common 2.0.0 (the one beside push 6.0.1) has no pre-initialisation: UMConfigure.init
        // happens in initSdk.
        //UMConfigure.preInit(getApplicationContext(),"YOUR_UMENG_APP_KEY","YingYongBao");

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            // From API 26 the service is started as a foreground service; on earlier versions
            // nothing is started here.
            startForegroundService(new Intent(this, ForegroundService.class));
        }

        new DialogUtils.DialogSetting().setDialogTextColor("#ffffff").
                setBackgroundColor(null)
                .setDialogTextStyle(true).setTextSize(15)
                .setCancelable(false).setTextGone(false).over();

        // Third-party SDKs are only initialised once the stored permission flag is set
        String nJurisdiction = sharedPreferences.getString("nJurisdiction", "nNull");
        // A missing key yields the default "nNull", so a fresh install skips initSdk here; initSdk
        // is public and can be called once the flag is stored.
        if(null==nJurisdiction||nJurisdiction.equals("nNull")){
        }else {
            initSdk();
        }


        // Runs on every start, whether or not the SDKs were initialised.
        DesktopCornerUtil.init("com.gardevex.yipaijihe","com.gardevex.yipaijihe.new_ui.HomeActivity", this);

    }



    /**
     * Holds no flag of its own, so each call runs every init and registration again.
     */
    public void initSdk(){
        OpenInstall.init(getApplicationContext());
        // Install-data callback: the channel and the agent name from the bound data are saved for
        // later reads through getAppKeyValue.
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                String channelCode = appData.getChannel();
                // An empty channel leaves any earlier stored value in place.
                if (!TextUtils.isEmpty(channelCode)) {
                    setAppKeyValue("nChannelCode",channelCode);
                    LogUtils.systemLog("openInstall-Application","channelCode:"+getAppKeyValue("nChannelCode"));
                }

                String bindData = appData.getData();
                LogUtils.systemLog("openInstall-Application","bindData:"+bindData);
                try {
                    // Non-JSON bindData, or JSON without agentName, throws JSONException here,
                    // which is caught, so only nAgentName is skipped; the channel is already
                    // saved.
                    JSONObject jsonObject = new JSONObject(bindData);
                    String agentName = jsonObject.getString("agentName");
                    if (!TextUtils.isEmpty(agentName)){
                        setAppKeyValue("nAgentName",agentName);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Either value reads back as "nNull" when it was never stored.
                LogUtils.systemLog("openInstall-Application","channelCode:"+getAppKeyValue("nChannelCode")
                        +"&agentName="+getAppKeyValue("nAgentName"));

            }
        });


        RPVerify.init(getApplicationContext());

        UMConfigure.init(getApplicationContext(),"YOUR_UMENG_APP_KEY","YingYongBao",UMConfigure.DEVICE_TYPE_PHONE,"");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setLogEnabled(true);

        // Enable the vendor push channel matching the device manufacturer
        String manufacturer = Build.MANUFACTURER;
        // The HW push channel is turned on for every manufacturer; the branches add one more
        // vendor channel by case-insensitive match, e.g. "Xiaomi" also enables Mi push, while a
        // meizu device only logs.
        PushConfig.Builder builder = new PushConfig.Builder().enableHWPush(true);
        if("xiaomi".equalsIgnoreCase(manufacturer)){
            builder.enableMiPush("YOUR_MI_PUSH_APP_ID", "YOUR_MI_PUSH_APP_KEY");
            LogUtils.systemLog("phoneModel","xiaomi:"+manufacturer);

        }else if("huawei".equalsIgnoreCase(manufacturer)){
            builder.enableHWPush(true);
            LogUtils.systemLog("phoneModel","huawei:"+manufacturer);

        }else if("vivo".equalsIgnoreCase(manufacturer)){
            builder.enableVivoPush(true);
            LogUtils.systemLog("phoneModel","vivo:"+manufacturer);

        }else if("oppo".equalsIgnoreCase(manufacturer)){
            builder.enableOppoPush("YOUR_OPPO_PUSH_APP_KEY","YOUR_OPPO_PUSH_APP_SECRET");
            LogUtils.systemLog("phoneModel","oppo:"+manufacturer);
        }else if("meizu".equalsIgnoreCase(manufacturer)){
            LogUtils.systemLog("phoneModel","meizu:"+manufacturer);
        }
        // The push config is handed over before the IM client is initialised on the next line.
        RongPushClient.setPushConfig(builder.build());
        RongIM.init(this, "YOUR_RONG_CLOUD_APP_KEY");

        // Conversation screens open RongImActivity instead of the library's default.
        RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationActivity, RongImActivity.class);
        // Any exception from cancelling the heartbeat is swallowed so the rest of start-up
        // continues.
        try {
            RongIMClient.getInstance().cancelSDKHeartBeat();
        }catch (Exception e) {

        }

        // Custom message classes must be registered so the IM client can decode them; the
        // templates below supply the display for some of them.
        List<Class<? extends MessageContent>> messageContents=new ArrayList<Class<? extends MessageContent>>();

        messageContents.add(GiftMessage.class);
        messageContents.add(RongAskForMessage.class);
        messageContents.add(OfficialMessage.class);
        messageContents.add(ShanYueMessage.class);
        messageContents.add(ChatUserInfoMessage.class);
        messageContents.add(VideoGiftMessage.class);
        messageContents.add(VideoRechargeMessage.class);

        messageContents.add(VideoDiamondChangeMessage.class);
        messageContents.add(MxTipsMessage.class);
        messageContents.add(GiftChatMessage.class);
        messageContents.add(AllRemindTextMessage.class);
        messageContents.add(MxTaskFinishRewardMessage.class);
        messageContents.add(MxSystemNotificationMessage.class);
        messageContents.add(MXSystemForceDialogMessage.class);
        messageContents.add(MXSystemForceReCheckMessage.class);
        RongIMClient.registerMessageType(messageContents);
        RongIM.registerMessageTemplate(new RongAskFor());
        RongIM.registerMessageTemplate(new OfficialAskFor());
        RongIM.registerMessageTemplate(new NotificationAskFor());
        RongIM.registerMessageTemplate(new XtChatAskFor());
        RongIM.registerMessageTemplate(new ChatUserInfolAskFor());
        RongIM.registerMessageTemplate(new GiftChatMessageAskFor());
        RongIM.registerMessageTemplate(new AllRemindTextMessageAskFor());
        RongIM.registerMessageTemplate(new SystemNotificationMessageAskFor());


        // The handle is not stored in a field; it is used only to register the app id.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        Bugly.setAppChannel(getApplicationContext(), "YingYongBao");
        Bugly.setIsDevelopmentDevice(this, true);

    }


    /**
     * Runs before onCreate; it points the HW config at agconnect-services.json in assets, and a
     * failed open returns null instead of throwing.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        AGConnectServicesConfig config = AGConnectServicesConfig.fromContext(base);
        config.overlayWith(new LazyInputStream(base) {
            public InputStream get(Context context) {
                try {
                    return context.getAssets().open("agconnect-services.json");
                } catch (IOException e) {
                    return null;
                }
            }
        });
    }

    /**
     * Both WeChat callbacks ignore their argument.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

    }


    public static MainApplication getInstance() {
        return mInstance;
    }




    /**
     * Skips an activity already in the list, so each appears at most once.
     */
    public void addActivity(Activity activity){
        if(!activityList.contains(activity)){
            activityList.add(activity);
            Log.d("myllg-xiao","添加");
        }
    }

    /**
     * Finishes the activity only when it is tracked; an untracked one is left running.
     */
    public void removeActivity(Activity activity){
        if(activityList.contains(activity)){
            activityList.remove(activity);
            activity.finish();
        }
    }


    // Finishes every tracked activity that sits below the given one
    public void removeActivityBefore(Activity activity){
        // Collects first and removes after, because removing while walking the list would shift
        // indexes; e.g. with [A,B,C,D] and C passed, A and B are finished, leaving [C,D]. An
        // untracked activity gives index -1 and nothing is finished.
        List<Activity> mList=new ArrayList();
        int index = activityList.indexOf(activity);

        if (-1 != index) {
            for (int i =0; i < index; i++){
                mList.add(activityList.get(i));
            }
        }

        for(int x=0;x<mList.size();x++){
            removeActivity(mList.get(x));
        }
    }

    // Drops the last tracked activity without finishing it
    public void deleteTail() {
        // An empty list is a no-op, and the removed activity stays running.
        try {
            if (activityList.size() > 0) {
                activityList.remove(activityList.size() - 1);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    public void clearAllActivity(){
        // The null check covers a call made before onCreate.
        if(activityList==null||activityList.size()==0){
            return;
        }
        for(int i=0;i<activityList.size();i++){
            activityList.get(i).finish();
        }
        activityList.clear();
    }

    // Finishes and removes the topmost num activities
    public void removeActivity(int num){
        // num must not exceed the list size: once the list is empty, get(-1) throws. Zero or a
        // negative num does nothing.
        for(int i=0;i<num;i++){
            activityList.get(activityList.size()-1).finish();
            activityList.remove(activityList.size()-1);
        }
    }

    /**
     * Matches by simple class name and stops at the first hit, so with two instances only the
     * earliest added is finished; the break also avoids the index shift caused by remove.
     */
    public void removeActivity(String activityName) {
        for (int i = 0; i < activityList.size(); i++) {
            Activity activity = activityList.get(i);
            if (activity.getClass().getSimpleName().equals(activityName)) {
                activity.finish();
                activityList.remove(i);
                break;
            }
        }
    }



    public SharedPreferences getAppSharedPreferences() {
        return sharedPreferences;
    }


    /**
     * Returns null when the system gives no process list or no process has this pid.
     */
    public String getProcessName(int pid) {
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return null;
    }



    // Stores the value both in the in-memory cache and in SharedPreferences
    public boolean setAppKeyValue(String key, String value) {
        // An empty key or value stores nothing and returns false; commit writes synchronously
        // before the method returns.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return false;
        }
        SharedPreferencesInSingle.getInstance().put(key, value);
        SharedPreferences.Editor editor = getAppSharedPreferences().edit();
        editor.putString(key, value);
        editor.commit();
        return true;
    }

    // Reads from the in-memory cache first, falling back to SharedPreferences ("nNull" when absent)
    public synchronized String getAppKeyValue(String key) {
        // An empty key returns "nNull" without a lookup, and a value missing from both stores is
        // not cached, so a later setAppKeyValue is still seen.
        String value = "nNull";
        if (TextUtils.isEmpty(key)) {
            return value;
        }

        value = SharedPreferencesInSingle.getInstance().get(key);
        if (value == null) {
            value = getAppSharedPreferences().getString(key, "nNull");
            if (!"nNull".equals(value)) {
                SharedPreferencesInSingle.getInstance().put(key, value);
            }
        }
        return value;
    }


    /**
     * num counts down from the newest: 0 is the last added; with 3 tracked, num 1 gives index 1,
     * and a num of 3 or more throws.
     */
    public Activity getStackActivity(int num){
        return activityList.get(activityList.size()-1-num);
    }
}
