/*
 * Downloads an app update over HTTP while a blocking progress dialog shows whole megabytes, then
 * opens the system package installer on the saved file; on Huawei devices it also turns on push
 * messaging and requests a push token. downLoadApk drives the update path: it shows the dialog,
 * then a worker thread calls getFileFromServer and installApk in that order and dismisses the
 * dialog on both success and exception. Every method uses the activity given to the constructor
 * for dialogs, intents, toasts and the HMS calls.
 */
package com.gardevex.yipaijihe.modle;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.push.HmsMessaging;
import com.gardevex.yipaijihe.utils.ToastUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateModle {
    private Activity activity;
    private String TAG = "jahsdfasjd";


    public UpdateModle(Activity activity) {
        this.activity = activity;
    }

    public void downLoadApk(final String url) {
        final ProgressDialog pd;    //进度条对话框
        pd = new ProgressDialog(activity);
        pd.setProgressNumberFormat("%1d M /%2d M");
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在下载更新");
        // Neither a touch outside nor the back key can close the dialog, so only the dismiss calls
        // in the worker thread remove it.
        pd.setCanceledOnTouchOutside(false);
        pd.setCancelable(false);
        pd.show();

        new Thread() {
            @Override
            public void run() {
                try {
                    File file = getFileFromServer(url, pd);
                    installApk(file);
                    pd.dismiss(); //结束掉进度条对话框
                } catch (Exception e) {
                    pd.dismiss();
                    activity.runOnUiThread(() -> ToastUtils.toast(activity, "下载失败"));
                }
            }
        }.start();
    }

    protected void installApk(File file) {
        if (!file.exists()) {
            ToastUtils.toast(activity, "下载的安装包不存在");
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //provider authorities
            Uri apkUri = FileProvider.getUriForFile(activity, "com.gardevex.yipaijihe.FileProvider", file);
            //Granting Temporary Permissions to a URI
            Intent install = new Intent(Intent.ACTION_VIEW);
            // setFlags replaces every flag set so far, so it has to come before addFlags; in the
            // reverse order the installer would lose the read grant it needs for the content URI.
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(apkUri, "application/vnd.android.package-archive");
            activity.startActivity(install);
        } else {
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(install);
        }
    }

    public static File getFileFromServer(String path, ProgressDialog pd) throws Exception {
        //如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            //获取到文件的大小
            pd.setMax(conn.getContentLength() / 1024 / 1024);
            InputStream is = conn.getInputStream();
            // The file name is fixed, and FileOutputStream opened without append truncates the
            // file, so each download overwrites the package saved before it.
            File file = new File(pd.getContext().getFilesDir(), "timeet.apk");
            FileOutputStream fos = new FileOutputStream(file);
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024];
            int len;
            int total = 0;
            while ((len = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                total += len;
                pd.setProgress(total / 1024 / 1024);
            }
            fos.close();
            bis.close();
            is.close();
            return file;
        } else {
            return null;
        }
    }


    public void getVivoToken() {
    }

    public void getHuaweiToken() {
        if (isMIUI()) {
            HmsMessaging.getInstance(activity).turnOnPush().addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    if (task.isSuccessful()) {
                        Log.i(TAG, "turnOnPush Complete");
                    } else {
                        Log.e(TAG, "turnOnPush failed: ret=" + task.getException().getMessage());
                    }
                }
            });
            new Thread() {
                @Override
                public void run() {
                    try {
                        // read from agconnect-services.json
                        String appId = AGConnectServicesConfig.fromContext(activity).getString("YOUR_HMS_APP_ID");
                        // getToken blocks while it talks to the push service, which is why this
                        // call runs on its own thread; the token it returns is not stored here.
                        HmsInstanceId.getInstance(activity).getToken(appId, "HCM");
                    } catch (ApiException e) {

                    }
                    HmsMessaging.getInstance(activity).turnOnPush();


                }
            }.start();


        }
    }

    public boolean isMIUI() {
        String manufacturer = Build.MANUFACTURER;
        // Returns true only when Build.MANUFACTURER equals "huawei" in any letter case; a null
        // manufacturer gives false.
        if ("huawei".equalsIgnoreCase(manufacturer)) {
            return true;
        }
        if ("HUAWEI".equalsIgnoreCase(manufacturer)) {
            return true;
        }
        return false;
    }
}
