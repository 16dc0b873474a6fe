/*
 * Runs the launch screen: it records screen size and status bar height, fetches remote
 * configuration, and then routes to the next screen, offers an app update, or shows a blocking
 * error dialog. routing() runs only after the config request returns and either ConfigModel
 * accepts it or the user cancels a non-type-1 update. routing() chooses the next activity from the
 * stored nRegisterMessageCode, and the home path may first load the user's data through goHome().
 * The error dialog's retry re-enters initData(), so the whole sequence can repeat. Install wake-up
 * data arriving through onNewIntent is stored separately as channel code and agent name.
 */
package com.gardevex.yipaijihe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.new_ui.DataFillingActivity00;
import com.gardevex.yipaijihe.new_ui.DataFillingActivity06;
import com.gardevex.yipaijihe.new_ui.DataFillingActivity09;
import com.gardevex.yipaijihe.new_ui.HomeActivity;
import com.gardevex.yipaijihe.new_ui.LoginActivity;
import com.gardevex.yipaijihe.new_ui.OpenConstruction;
import com.gardevex.yipaijihe.new_ui.bean.MinePageBean;
import com.gardevex.yipaijihe.new_ui.model.ConfigModel;
import com.gardevex.yipaijihe.new_ui.model.MineModel;
import com.gardevex.yipaijihe.new_ui.util.PassUrl;
import com.gardevex.yipaijihe.update.UpdateManager;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.EmulatorDetector;
import com.gardevex.yipaijihe.utils.Http;
import com.gardevex.yipaijihe.utils.LogUtils;
import com.gardevex.yipaijihe.utils.MainApplication;
import com.gardevex.yipaijihe.utils.StatusBarUtil;
import com.gardevex.yipaijihe.utils.TimeetPublic;
import com.gardevex.yipaijihe.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class StartAppActivity extends BaseActivity{
    /**
     * The channel goes both to TimeetPublic and to app-level storage under nChannelCode. The
     * agentName from the custom JSON goes to OpenConstruction and to storage under nAgentName.
     */
    AppWakeUpAdapter wakeUpAdapter = new AppWakeUpAdapter() {
        @Override
        public void onWakeUp(AppData appData) {
            String channelCode = appData.getChannel();
            if(!"".equals(channelCode)){
                TimeetPublic.channelCode = channelCode;
                MainApplication.getInstance().setAppKeyValue("nChannelCode",channelCode);
            }
            String bindData = appData.getData();  //自定义数据
            LogUtils.systemLog("openInstall-START","bindData:" + bindData);
            // getString throws when agentName is missing or the data is not JSON. The catch only
            // prints the trace, so the channel already saved stays and the agent name keeps its
            // earlier value, which is what the log below then shows.
            try {
                JSONObject jsonobject = new JSONObject(bindData);
                String agentName = jsonobject.getString("agentName");
                if(!TextUtils.isEmpty(agentName) ){
                    OpenConstruction.Companion.setAgentName(agentName);
                    setAppKeyValue("nAgentName",agentName);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtils.systemLog("openInstall-START","channelCode:"+channelCode+"&agentName="
                    +OpenConstruction.Companion.getAgentName());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.immersive(this);
        // Screen width, height and status bar height are saved in OpenConstruction before the
        // layout is set or any request starts.
        OpenConstruction.Companion.setScreenWidth(getWindowManager().getDefaultDisplay().getWidth());
        OpenConstruction.Companion.setScreenHeight(getWindowManager().getDefaultDisplay().getHeight());
        OpenConstruction.Companion.setScreenStatus(StatusBarUtil.getStatusBarHeight(this));
        setContentView(R.layout.activity_start_app);
        initData();
        PassUrl.getInstance().add("login/password");
        PassUrl.getInstance().add("login/mobile");
        PassUrl.getInstance().add("login/miaoyan");
    }
    private void detectEmulator(){
        EmulatorDetector.with(this)
                .setDebug(false)
                .setCheckQumeProps(false)
                .detect(new EmulatorDetector.OnEmulatorDetectorListener(){

                    @Override
                    public void onResult(final boolean isEmulator) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(isEmulator){
                                    ToastUtils.toastCenter(StartAppActivity.this,"应用不支持虚拟机进入");
                                }
                            }
                        });

                    }
                });
    }
    private void detectEmulatorSimple(){
        EmulatorDetector.with(this)
                .detectSimple(new EmulatorDetector.OnEmulatorDetectorListener(){
                    @Override
                    public void onResult(final boolean isEmulator) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(isEmulator){
                                    ToastUtils.toastCenter(StartAppActivity.this,"This device is emulator");
                                }else {
                                    ToastUtils.toastCenter(StartAppActivity.this,"This device is not emulator");
                                }
                            }
                        });

                    }
                });
    }
    private void initData() {
        //网络配置后 启动程序
        Http http = new Http(this, BaseUrl.configUrl());
        http.get2(s -> {
            // Dismisses the loading dialog shown by a retry from illegal() before acting on the
            // response.
            dismissLoadingDialog();
            // The raw response is saved under nConfig before ConfigModel is constructed, so
            // anything that reads that key while the model is built sees this response.
            setAppKeyValue("nConfig",s);
            ConfigModel configModel=new ConfigModel(this);
            // When effect() is false, the update flag decides between the update prompt and the
            // error dialog. With no update flagged, the user can only retry or close.
            if(configModel.effect()){
                routing(); //路由
            }else {
                if(OpenConstruction.Companion.getIS_UPDATA()){
                    new UpdateManager(this,OpenConstruction.Companion.getUP_DATA_TYPE()==1,true,
                            OpenConstruction.Companion.getUP_DATA_URL(),"version"+OpenConstruction.Companion.getUP_DATA_VERSION(),
                            OpenConstruction.Companion.getUP_DATA_CONTENT(),new UpdateManager.UpdateListener(){
                        @Override
                        public void onCancelUpdate() {
                            // Cancelling a type-1 update closes this screen without routing.
                            // Cancelling any other type continues to routing() as if the check had
                            // passed. Example: with UP_DATA_TYPE 2 and a cancel, the saved
                            // registration code still picks the next screen.
                            if(OpenConstruction.Companion.getUP_DATA_TYPE()==1){
                                finish();
                            }else {
                                routing(); //路由
                            }
                        }
                    });
                }else {
                    illegal();
                }
            }
        });

    }
    //跳转
    void routing(){
        // 1000 opens DataFillingActivity00, 1022 and 1025 open DataFillingActivity06 plain, and
        // 1024 and 1021 open it with isJumpTicket or isJumpAuth set to true. 1026 opens
        // DataFillingActivity09, 200 heads home, and nNull goes to login. Any other value matches
        // no case, so nothing is started. No branch finishes this activity.
        switch (getAppKeyValue("nRegisterMessageCode")){
            case "1000":
                startActivity(new Intent(this, DataFillingActivity00.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case "1022":
            case "1025":
                startActivity(new Intent(this, DataFillingActivity06.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case "1024":
                Intent intent=new Intent(this, DataFillingActivity06.class);
                intent.putExtra("isJumpTicket",true);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case "1021":
                Intent intentAuth=new Intent(this, DataFillingActivity06.class);
                intentAuth.putExtra("isJumpAuth",true);
                startActivity(intentAuth);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case "1026":
                startActivity(new Intent(this, DataFillingActivity09.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            // With cached main-page info, home opens at once. Otherwise the user's own data is
            // fetched first, and home opens only on success. On failure the error dialog is shown.
            case "200":  //跳转主页
                if(getUserInformation()==null || getUserInformation().getMainPageInfo()==null){
                    goHome();
                }else {
                    startActivity(new Intent(this, HomeActivity.class));
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
                break;
            case "nNull":  //跳转 登录
                // The quick logon status is set before startActivity, so it is already in place
                // when LoginActivity is created.
                OpenConstruction.Companion.setQuickLogonStatus(2);
                startActivity(new Intent(this, LoginActivity.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
        }
    }
    void goHome(){
        // Fetches the user's own page data with an empty first argument and getUserId_2(). Only
        // the success callback opens HomeActivity, and the returned bean is not used here.
        new MineModel(this).getMineDataOfMe("", getUserId_2(), new MineModel.MinePageDataCall() {
            @Override
            public void dataCall(MinePageBean minePageBean) {
                startActivity(new Intent(StartAppActivity.this,HomeActivity.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }

            @Override
            public void failed() {
                // The failure path posts to the UI thread before building the dialog, since
                // illegal() inflates views. dataCall starts the activity without such a hop.
                runOnUiThread(() -> illegal());
            }
        });
    }
    //错误页面
    private void illegal() {
        View view = LayoutInflater.from(this).inflate(R.layout.n_dialog_illegal, null, false);
        TextView retry = view.findViewById(R.id.retry);
        TextView closeApp = view.findViewById(R.id.closeApp);
        // Retry shows a loading dialog, closes the error dialog at once, and re-runs initData()
        // after 2000 ms. initData's response callback later dismisses the loading dialog.
        retry.setOnClickListener(view1 -> {
            if (clickNext()) {
                showLoadingDialog("正在重试", false);
                new Handler().postDelayed(() -> {
                    initData();
                }, 2000);
                dismissDialog();
            }
        });
        // Close clears all activities first and calls System.exit(0) 500 ms later, so the
        // activities are finished before the process ends.
        closeApp.setOnClickListener(view2 -> {
            if (clickNext()) {
                clearAllActivity();
                new Handler().postDelayed(() -> {
                    System.exit(0);
                }, 500);
            }
        });
        // The dialog is only shown here; its two buttons, each guarded by clickNext(), decide what
        // happens next.
        showDialog(view, false, false);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Wake-up data is read only from intents delivered to an existing instance through
        // onNewIntent.
        OpenInstall.getWakeUp(intent,wakeUpAdapter);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        wakeUpAdapter=null;
    }
}
