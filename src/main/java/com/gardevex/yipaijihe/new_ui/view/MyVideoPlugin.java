/*
 * Intercepts the video-call plugin's click and asks the server first. The target id is posted as
 * JSON {"callee": targetId} to BaseUrl.isCall(). Only a "200" code in OnResponse starts a
 * RongCallKit single call with video media. A "1010" code in either callback shows DialogUtil's
 * diamondInsufficientDialog.
 */
package com.gardevex.yipaijihe.new_ui.view;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.gardevex.yipaijihe.new_ui.util.DialogUtil;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.Http;
import com.gardevex.yipaijihe.utils.ToastUtils;

import io.rong.callkit.RongCallKit;
import io.rong.callkit.VideoPlugin;
import io.rong.imkit.conversation.extension.RongExtension;

import java.util.HashMap;
import java.util.Map;

public class MyVideoPlugin extends VideoPlugin {
    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int index) {
        // The superclass click is bypassed, so the call depends entirely on the asynchronous
        // response.
        IsCallVideo(extension.getTargetId(), currentFragment.getContext());
    }

    public void IsCallVideo(String targetId, final Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("callee", targetId);
        String json = new Gson().toJson(map);
        Http http = new Http(context, BaseUrl.isCall(), json);
        http.post(new Http.onResponse() {
            @Override
            public void OnResponse(String response) {
                Http.MessageBean messageBean = new Gson().fromJson(response, Http.MessageBean.class);
                // getCode() must not be null; any code except "200" and "1010" leaves the screen
                // unchanged.
                if (messageBean.getCode().equals("200")) {
                    RongCallKit.startSingleCall(context, targetId, RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO);
                } else if (messageBean.getCode().equals("1010")) {
                    DialogUtil dialogUtil = new DialogUtil(context);
                    dialogUtil.diamondInsufficientDialog();
                }

            }

            @Override
            public void successAndAbnormal(String s) {
                Http.MessageBean messageBean = new Gson().fromJson(s, Http.MessageBean.class);
                // The server message is toasted on every call to this callback, whatever the code.
                ToastUtils.toastCenter(context, messageBean.getMessage());
                if (messageBean.getCode().equals("1010")) {
                    DialogUtil dialogUtil = new DialogUtil(context);
                    dialogUtil.diamondInsufficientDialog();
                }

            }
        });
    }
}
