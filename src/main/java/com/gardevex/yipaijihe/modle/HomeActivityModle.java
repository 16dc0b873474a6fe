/*
 * Groups home-screen tasks behind one Activity: tab icon styling, an IM token cached in app
 * storage, free chat-card checks, a single AMap location fix, main-page info, photo-wall upload
 * and launching an APK installer. Most methods post to a BaseUrl endpoint through Http and parse
 * the reply with Gson. Several report to a caller-supplied interface only when the reply's code is
 * "200" and otherwise stay silent. Only getMainPage and openAPKFile move to the main looper
 * themselves; the other callbacks are invoked directly inside the Http response listener.
 */
package com.gardevex.yipaijihe.modle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.google.gson.Gson;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.bean.ChatCardBean;
import com.gardevex.yipaijihe.bean.NewVersionBean;
import com.gardevex.yipaijihe.bean.RongMessageTempBean;
import com.gardevex.yipaijihe.bean.RongMessageTempBean2;
import com.gardevex.yipaijihe.message.EventMessage;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.Http;
import com.gardevex.yipaijihe.utils.TimeetPublic;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class HomeActivityModle extends BaseModle {
    /**
     * getRongToken casts this to BaseActivity. openAPKFile's dialog and the settings screen also
     * open from this activity.
     */
    private Activity activity;

    /**
     * setStyle reads imgList, textList and imgDataList index by index, so textList and imgDataList
     * need at least as many entries as imgList.
     */
    private List<ImageView> imgList;
    private List<TextView>textList;
    private List<Integer>imgDataList;
    /**
     * Holds the most recent install-permission dialog builder made by openAPKFile.
     */
    private AlertDialog.Builder builder;

    public HomeActivityModle(Activity activity) {
        this.activity = activity;
    }

    /**
     *
     * @param selectPositon         点击位置
     * @param selectImgPositon      点击后图片资源
     */
    public void setStyle(int selectPositon,int selectImgPositon) {
        // Example: with three tabs, selectPositon 1 sets tab 1 to selectImgPositon and sets tabs 0
        // and 2 back to their imgDataList entries. Every label gets the same color whatever the
        // selection.
        for (int i = 0; i < imgList.size(); i++) {
            if (i==selectPositon){
                imgList.get(i).setImageResource(selectImgPositon);
            }else{
                imgList.get(i).setImageResource(imgDataList.get(i));
            }
            textList.get(i).setTextColor(activity.getResources().getColor(R.color.color_2a2a2a));
        }
    }

    //创建融云
    public void getRongToken(rongCallBack rongCallBack){
        Map<String,String>bodyMap = new HashMap<>();
        bodyMap.put("userId",((BaseActivity)activity).getUserId_2());
        String appKeyValue = getAppKeyValue(activity, "nRongImToken");

        // A stored value equal to "nNull" makes it request a token from the server. Any other
        // stored value goes straight to the callback without a network call.
        if ("nNull".equals(appKeyValue)){
            Http http = new Http(activity, BaseUrl.getRongYunToken(),bodyMap);
            http.post(response -> {
                RongTokenBean rongTokenBean = new Gson().fromJson(response, RongTokenBean.class);
                // Only a "200" reply is cached and reported. Otherwise the callback never fires
                // and the next call asks the server again.
                if (rongTokenBean.getCode().equals("200")){
                    setAppKeyValue(activity,"nRongImToken",rongTokenBean.getData());
                    rongCallBack.getToken(rongTokenBean.getData());
                }
            });
        }else{
            rongCallBack.getToken(appKeyValue);
        }
    }

    public interface rongCallBack{
        void getToken(String token);
    }

    /**
     * Gson target for the token reply; data carries the token string itself.
     */
    class RongTokenBean{
        private String code;
        private String message;
        private String userMessage;
        private String data;
        private int count;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getUserMessage() {
            return userMessage;
        }

        public void setUserMessage(String userMessage) {
            this.userMessage = userMessage;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    public void getIsGetFreeDiamond(getCardInfoCallBack cacb) {
        // Posts with no body.
        Http http = new Http(activity,BaseUrl.isGetFreeDiamond());
       http.post(response -> {

           ChatCardBean chatCardBean = new Gson().fromJson(response, ChatCardBean.class);
           // Replies with any other code are dropped without calling the callback.
           if (chatCardBean.getCode().equals("200")){
               cacb.successPost(chatCardBean);
           }
       });
    }
    public interface getCardInfoCallBack{
        void successPost(ChatCardBean chatCardBean);
    }

    //免费领取聊天卡//此处为请求接口，如果失败也将没有任何动作
    public void getFreeDiamond(receiveCardInfoCallBack receiveCardInfoCallBack) {
        Http http = new Http(activity,BaseUrl.getFreeDiamond());
        http.post(response -> {
            Http.MessageBean messageBean = new Gson().fromJson(response, Http.MessageBean.class);
            if (messageBean.getCode().equals("200")){
                receiveCardInfoCallBack.successPost();
            }
        });
    }

    public interface receiveCardInfoCallBack{
        void successPost();
    }

    //定位: one fix, stored in TimeetPublic like StartAppActivityModle.createCity, then the callback
    public void createCity(locationCallBack locationCallBack) {
        AMapLocationClient client = new AMapLocationClient(activity);
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Once-location mode delivers a single fix; the listener still stops the client before it
        // reads the result.
        option.setNeedAddress(true);
        option.setOnceLocation(true);
        client.setLocationOption(option);
        client.setLocationListener(amapLocation -> {
            client.stopLocation();
            // An error code of 0 marks success. A null result or any other code calls error() and
            // leaves the stored location values unchanged.
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                TimeetPublic.setLatitude(amapLocation.getLatitude());
                TimeetPublic.setLongitude(amapLocation.getLongitude());
                TimeetPublic.setCity(amapLocation.getCity());
                TimeetPublic.setCityCode(amapLocation.getCityCode());
                locationCallBack.success();
            } else {
                locationCallBack.error();
            }
        });
        client.startLocation();
    }

    //定位结果回调
    public interface locationCallBack{
        void success();      //成功时
        void error();        //失败时
    }

    //获取主页
    public void getMainPage(String id,mainPageCallBack mpcb){
        Http http = new Http(activity, BaseUrl.getMainPage(),mainPageBody(id));
        http.post(new Http.onResponse() {
            @Override
            public void OnResponse(String response) {
                // Here this is the anonymous listener, and each getMainPage call creates a new
                // one, so the lock only orders work on that one listener.
                synchronized (this){
                    try{
                        RongMessageTempBean rongMessageTempBean = new Gson().fromJson(response, RongMessageTempBean.class);
                        // mainPageInfo is a JSON string inside the reply, so it is parsed a second
                        // time into RongMessageTempBean2.
                        String mainPageInfo = rongMessageTempBean.getMainPageInfo();
                        RongMessageTempBean2 rongMessageTempBean2 = new Gson().fromJson(mainPageInfo, RongMessageTempBean2.class);
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                mpcb.messageCall(rongMessageTempBean2);
                            }
                        });
                    }catch (Exception e){
                        // Any exception during either parse is only logged, and the callback is
                        // not called.
                        Log.d("fjbhasbfff","信息截取获取失败");
                    }

                }
            }
        });
    }

    private String mainPageBody(String id){
        // Example: id "7" gives limit and offset "0" with visitor and visited both "7", so the
        // request is for the user's own page.
        String json = "{\n" +
                "    \"limit\": \""+"0"+"\",\n" +
                "    \"offset\": \""+"0"+"\",\n" +
                "    \"visitor\": \""+id+"\",\n" +
                "    \"visited\": \""+id+"\"\n" +
                "}";

        return json;
    }

    public interface mainPageCallBack{
        void messageCall(RongMessageTempBean2 rongMessageTempBean2);
    }

    //上传照片墙
    public void upPhotoWall(List<String> photoList){
        Http http = new Http(activity,BaseUrl.uploadUserPhotoWall(),getWallBody(photoList));
        http.post(response -> {
            // Posted for every response without looking at its content.
            EventBus.getDefault().post(new EventMessage(842,"success"));
        });
    }

    private String getWallBody(List<String> list){
        WallBean wallBean = new WallBean();
        wallBean.setUserId(getUserId(activity));
        wallBean.setPhotoList(list);
        // Example: user id "7" and the list ["a.jpg"] serialise to
        // {"userId":"7","photoList":["a.jpg"]}.
        return new Gson().toJson(wallBean);
    }

    class WallBean{
        private String userId;
        private List<String>photoList;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public List<String> getPhotoList() {
            return photoList;
        }
        public void setPhotoList(List<String> photoList) {
            this.photoList = photoList;
        }
    }

    //版本更新
    public interface notificationNewVersion{
        void must(NewVersionBean newVersionBean);
        void none(NewVersionBean newVersionBean);
        void jump(NewVersionBean newVersionBean);
    }

    public void createUPush(){

    }

    public void upPushToken(){

    }

    //申请权限后打开apk安装文件
    public void openAPKFile(Activity activity, String path, String name) {
        Handler handler = new Handler(Looper.getMainLooper());
        // Runs on the main looper because it may show a dialog and start an activity. Any
        // Throwable is printed and swallowed.
        handler.post(() -> {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                File file = new File(path, name);
                // From Android N on, the file is shared as a FileProvider content URI with read
                // permission granted. setFlags replaces all flags, so on this branch that is the
                // only flag set.
                if (android.os.Build.VERSION.SDK_INT>= Build.VERSION_CODES.N) {
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.O)
                        {
                            //判断是否有安装权限；
                            boolean hasInstallPermission = activity.getPackageManager().canRequestPackageInstalls();
                            // On Android O and up, if the app may not install packages, a
                            // non-cancelable dialog sends the user to settings. The method then
                            // returns without launching the installer, so it must be called again
                            // once permission is granted.
                            if (!hasInstallPermission) {
                                // The dialog uses the activity given to the constructor, while the
                                // activity parameter is used for the permission check and for the
                                // intent.
                                builder = new AlertDialog.Builder(HomeActivityModle.this.activity)
                                        .setIcon(R.mipmap.ic_launcher)
                                        .setTitle("需要权限更新")
                                        .setMessage("请打开安装权限");
                                builder.setCancelable(false);
                                builder.setPositiveButton("打开权限", (dialog, which) -> {
                                    toInstallPermissionSettingIntent();
                                    dialog.dismiss();
                                });
                                builder.create().show();
                                return;
                            }else{
                                intent.setDataAndType(FileProvider.getUriForFile(activity,"com.gardevex.yipaijihe.fileProvider",file), "application/vnd.android.package-archive");
                            }
                        }else{
                            intent.setDataAndType(FileProvider.getUriForFile(activity,"com.gardevex.yipaijihe.fileProvider",file), "application/vnd.android.package-archive");
                        }
                } else {
                    // Before Android N a plain file URI is used together with the new-task flag.
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(intent, 0);
                // The installer starts only when some activity resolves the intent; otherwise
                // nothing happens.
                if (resInfoList.size() > 0) {
                    activity.startActivity(intent);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        });
    }

    //Android 8.0 未知安装权限 跳转到设置-允许安装未知来源-页面
    private void toInstallPermissionSettingIntent() {
        // Opens the unknown-sources page for this package; the result returns to the constructor's
        // activity under request code 8001.
        Uri packageURI = Uri.parse("package:com.gardevex.yipaijihe");
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        activity.startActivityForResult(intent, 8001);
    }
}
