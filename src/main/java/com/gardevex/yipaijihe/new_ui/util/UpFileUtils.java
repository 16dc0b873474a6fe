/*
 * Uploads local files to an object-storage bucket, one at a time or as a batch, and reports their
 * public URLs on the main thread. Every upload first fetches a temporary STS credential over HTTP.
 * It then builds a client from that credential and puts the file under a key made by getFileName.
 * The two batch methods share two instance fields. fileNum counts the uploads still pending, and
 * flag numbers each key in request order, so the sorted variant can put the URLs back into that
 * order once all have succeeded. Both fields belong to the running batch, so one instance should
 * run one batch at a time.
 */
package com.gardevex.yipaijihe.new_ui.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gardevex.yipaijihe.new_ui.bean.NewOssBean;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class UpFileUtils {

    /**
     * Per-batch counter that getFileName raises before building each key, so the n-th file named
     * in a batch carries n in its name. It is reset to 0 when a batch completes or first fails.
     */
    private long flag = 0;
    /**
     * Shared by every callback of the running batch. The success callbacks are posted to the main
     * thread, so their decrements never interleave.
     */
    private int fileNum = 0;

    /**
     * Names every file in the loop before any upload finishes, so the numbers 1 to n in the keys
     * follow list order even though the uploads complete in any order.
     */
    public void upMultipleFile(Context context, List<File> filesList, String keyWord, String fileKeyWord, UpMultipleFile upMultipleFile) {


        // fileNum counts the uploads still pending, and success fires only when it drops to 0.
        // With an empty list the loop never runs, so success is reported at once with no URLs.
        fileNum = filesList.size();
        List<String> urls = new ArrayList<>();
        // A one-element array lets the anonymous callbacks share and change this flag. failOnce
        // uses it to report only once per batch.
        final boolean[] failedReported = {false};
        if (fileNum == 0) {
            new Handler(Looper.getMainLooper()).post(() -> upMultipleFile.success(urls));
            return;
        }
        for (int i = 0; i < filesList.size(); i++) {
            upSingleFile(context, filesList.get(i), getFileName(keyWord, fileKeyWord), new UpSingleFileCallBack() {
                @Override
                public void success(String objectKey) {
                    urls.add(objectKey);
                    fileNum--;
                    if (fileNum == 0) {
                        // Resetting here lets the next batch number its keys from 1 again.
                        flag = 0;
                        //根据上传顺序进行排序
                        for (int j = 0; j < urls.size() - 1; j++) {
                            for (int k = 0; k < urls.size() - j - 1; k++) {
                                // Results arrive in completion order, so a bubble sort reorders
                                // them by the flag number stored in each file name.
                                int sortNum = orderOf(urls.get(k));
                                int sortNextNum = orderOf(urls.get(k + 1));
                                if (sortNum > sortNextNum) {
                                    String temp = urls.get(k);
                                    urls.set(k, urls.get(k + 1));
                                    urls.set(k + 1, temp);
                                }
                            }
                        }

                        new Handler(Looper.getMainLooper()).post(() -> upMultipleFile.success(urls));
                    }

                }

                @Override
                public void failed() {
                    // This runs once per failing file, but the listener receives failed only once.
                    // fileNum then never reaches 0 and success never arrives.
                    failOnce(failedReported, upMultipleFile);
                }
            });
        }

    }

    /**
     * Works like upMultipleFile, but the URLs stay in completion order. A batch with any failure
     * reports failed once.
     */
    public void upMultipleFileNoSort(Context context, List<File> filesList, String keyWord, String fileKeyWord, UpMultipleFile upMultipleFile) {


        fileNum = filesList.size();
        List<String> urls = new ArrayList<>();
        final boolean[] failedReported = {false};
        for (int i = 0; i < filesList.size(); i++) {
            upSingleFile(context, filesList.get(i), getFileName(keyWord, fileKeyWord), new UpSingleFileCallBack() {
                @Override
                public void success(String objectKey) {
                    urls.add(objectKey);
                    fileNum--;
                    if (fileNum == 0) {
                        flag = 0;

                        new Handler(Looper.getMainLooper()).post(() -> upMultipleFile.success(urls));
                    }

                }

                @Override
                public void failed() {
                    failOnce(failedReported, upMultipleFile);
                }
            });
        }

    }

    /**
     * Each call fetches a fresh token and builds its own client before starting the put, so a
     * batch of n files makes n token requests. The key is both the object name and the tail of the
     * returned URL.
     */
    public void upSingleFile(Context context, File file, String key, UpSingleFileCallBack upSingleFileCallBack) {
        getUpToken(context, new UpTokenCallBack() {
            @Override
            public void callBack(NewOssBean newOssBean) {
                // Any exception while reading the token bean or starting the put, such as data
                // missing from the response, is reported through failed instead of escaping.
                try {
                    OSS oss = initOSSClient(context, newOssBean.getData().getAccessKeyId(),
                            newOssBean.getData().getAccessKeySecret(),
                            newOssBean.getData().getSecurityToken());

                    oss.asyncPutObject(new PutObjectRequest("moxie-timeet", key, file.getPath()),
                            new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                @Override
                                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                    // Success is delivered on the main thread as BaseUrl.ossUrl, a
                                    // slash, then the key. The same base URL is the client
                                    // endpoint in initOSSClient.
                                    new Handler(Looper.getMainLooper()).post(() -> upSingleFileCallBack.success(BaseUrl.ossUrl + "/" + key));

                                }

                                @Override
                                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                    // Unlike success, this is called directly from the client
                                    // callback without posting. The batch methods route it through
                                    // failOnce, which does post.
                                    upSingleFileCallBack.failed();
                                }
                            });
                } catch (Exception e) {
                    upSingleFileCallBack.failed();
                }
            }

            @Override
            public void failed() {
                upSingleFileCallBack.failed();
            }
        });
    }

    /**
     * Increments flag first, so the first name of a batch carries 1. With key "avatar", keyFile
     * "jpg" and flag now 1, the result is app/avatar/<yyyy/MM/dd of now>/android_1_<millis><6
     * random chars>.jpg. With an empty or null key it is android_null_1_<millis> and keyFile is
     * ignored. An empty keyFile adds no dot.
     */
    public String getFileName(String key, String keyFile) {

        flag++;
        String keyName = "android_null_" + flag + "_"+System.currentTimeMillis();
        if (!TextUtils.isEmpty(key)) {
            String suffix = TextUtils.isEmpty(keyFile) ? "" : "." + keyFile.trim();
            keyName = "app/" + key.trim() + "/" + TimeUtils.toTime("yyyy/MM/dd", System.currentTimeMillis()) +
                    "/" + "android_" + flag + "_" + System.currentTimeMillis() + getRandomString() + suffix;
        }
        return keyName;
    }

    /**
     * If the response is not valid JSON, a toast is shown and upTokenCallBack.failed runs.
     */
    private void getUpToken(Context context, UpTokenCallBack upTokenCallBack) {
        // Makes one GET to the STS token address per call. The parsed bean goes to callBack
        // without any check of its fields.
        new com.gardevex.yipaijihe.utils.Http(context, BaseUrl.getAliStsOssToken()).get(new com.gardevex.yipaijihe.utils.Http.onResponse() {
            @Override
            public void OnResponse(String string) {
                try {
                    NewOssBean newOssBean = new Gson().fromJson(string, NewOssBean.class);
                    upTokenCallBack.callBack(newOssBean);
                } catch (JsonSyntaxException e) {
                    ToastUtils.toastCenter(context, "上传文件出错，请稍后再试");
                    e.printStackTrace();
                    upTokenCallBack.failed();
                }
            }

            @Override
            public void onFailure() {
                upTokenCallBack.failed();
            }
        });
    }

    /**
     * The client signs each request with the temporary key, secret and security token. The
     * timeouts and retries below apply to each request it makes.
     */
    public OSS initOSSClient(Context context, String accessKey, String accessKeySECRET, String token) {
        OSSStsTokenCredentialProvider mCredentialProvider = new OSSStsTokenCredentialProvider(accessKey, accessKeySECRET, token);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(8); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        return new OSSClient(context, BaseUrl.ossUrl, mCredentialProvider, conf);
    }

    /**
     * Builds a 6-character suffix from the 62 letters and digits. nextInt(62) covers exactly the
     * indexes of str.
     */
    private String getRandomString() {
        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        int e = 6;
        for (int i = 0; i < e; i++) {
            int number = random.nextInt(62);
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }

    /** Tells the batch's listener of a failure on the main thread, the first time only. */
    private void failOnce(boolean[] failedReported, UpMultipleFile upMultipleFile) {
        // The check and the set both run inside the posted task, so they happen in order on the
        // main thread, and any later failure finds the flag already set.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!failedReported[0]) {
                failedReported[0] = true;
                flag = 0;
                upMultipleFile.failed();
            }
        });
    }

    /**
     * Reads the flag number from the last path segment. For .../android_2_<millis>Ab3xYz.jpg the
     * parts are android, 2 and the rest, giving 2. For android_null_2_<millis> parts[1] is "null",
     * so parts[2] supplies 2.
     */
    private static int orderOf(String url) {
        String[] parts = url.substring(url.lastIndexOf('/') + 1).split("_");
        return Integer.parseInt("null".equals(parts[1]) ? parts[2] : parts[1]);
    }

    /**
     * Batch listener. success gets one URL per file, and failed arrives at most once per batch.
     */
    public interface UpMultipleFile {

        void success(List<String> fileUrl);

        void failed();
    }

    public interface UpSingleFileCallBack {

        void success(String fileUrl);

        void failed();
    }

    interface UpTokenCallBack {

        void callBack(NewOssBean ossBean);

        void failed();
    }

    static class OssBean {


    }


}
