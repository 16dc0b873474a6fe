/*
 * Runs a real-person identity check for the signed-in user against a photo uploaded earlier. The
 * photo URL arrives as the "url" intent extra. Tapping start sends that URL and the user id to the
 * server for a verification token, then hands the token to RPVerify. A passing audit is reported
 * back to the server before Authentication3Activity opens with status "success"; any other audit
 * result opens the same screen with status "failed". Both back views close the screen.
 */
package com.gardevex.yipaijihe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.google.gson.Gson;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.bean.AliRZBean;
import com.gardevex.yipaijihe.message.EventMessage;
import com.gardevex.yipaijihe.new_ui.AddWechatActivity;
import com.gardevex.yipaijihe.new_ui.OpenConstruction;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.Http;
import com.gardevex.yipaijihe.utils.StatusBarUtil;
import com.gardevex.yipaijihe.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class Authentication2Activity extends BaseActivity {
    @BindView(io.rong.callkit.R.id.back)
    LinearLayout back;
    @BindView(R.id.backButton)
    ImageView backButton;
    /**
     * Photo URL from the "url" extra. It is null when the caller passed none, and then the start
     * button only shows a toast.
     */
    String photoUrl;
    @BindView(R.id.startDistinguish)
    TextView startDistinguish;
    @BindView(cn.bar.R.id.title)
    ConstraintLayout title;

    /**
     * ButterKnife.bind must follow setContentView so the views exist to bind. The title field is
     * only set after bind, so the status-bar calls must come last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication2);
        ButterKnife.bind(this);
        this.photoUrl = getIntent().getStringExtra("url");
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, this.title);
    }

    /**
     * One handler serves all three bound views. When clickNext() returns false, the tap is dropped
     * before any branch runs.
     */
    @OnClick({R.id.backButton, R.id.startDistinguish, io.rong.callkit.R.id.back})
    public void onViewClicked(View view) {
        if (!clickNext()) {
            return;
        }
        switch (view.getId()) {
            // Both back views fall through to the same close action.
            case io.rong.callkit.R.id.back:
            case R.id.backButton:
                removeActivity();
                return;
            case R.id.startDistinguish:
                // Without a photo URL there is nothing to verify, so no request is sent.
                if (this.photoUrl == null) {
                    ToastUtils.toast(this, "请先上传照片");
                    return;
                }
                // The same two fields, userId and imgUrl, are sent in both server calls below.
                Map map = new HashMap();
                map.put("userId", getUserId_2());
                map.put("imgUrl", this.photoUrl);
                new Http(this, BaseUrl.getAliAuthToken(), map).post(new Http.onResponse() {
                    @Override
                    public final void OnResponse(String str) {
                        // Start Alibaba real-person verification with the token from the server
                        RPVerify.start(Authentication2Activity.this, new Gson().fromJson(str, AliRZBean.class).getData().getVerifyToken(), new RPEventListener() {
                            @Override
                            public void onFinish(RPResult rPResult, String s, String s1) {
                                // Only an exact match with AUDIT_PASS's code counts as success.
                                // Every other code takes the failed path below.
                                if (RPResult.AUDIT_PASS.code == rPResult.code) {
                                    Map<String, String> map2 = new HashMap<>();
                                    map2.put("userId", Authentication2Activity.this.getUserId_2());
                                    map2.put("imgUrl", Authentication2Activity.this.photoUrl);
                                    // Reports the pass to the server with the same photo URL. The
                                    // success screen opens from this call's OnResponse, not from
                                    // onFinish itself.
                                    new Http(Authentication2Activity.this, BaseUrl.updateUserAuth(), map2).post(new Http.onResponse() {
                                        @Override
                                        public void successAndAbnormal(String str2) {
                                            // A body that is not valid JSON is caught and only
                                            // printed, so nothing opens in that case.
                                            try {
                                                JSONObject jSONObject = new JSONObject(str2);
                                                // Opens AddWechatActivity only when the body's code
                                                // field equals the string "1030"; any other code, or
                                                // none, does nothing.
                                                if (TextUtils.equals(jSONObject.optString("code"), "1030")) {
                                                    Intent intent = new Intent(Authentication2Activity.this, AddWechatActivity.class);
                                                    Authentication2Activity.this.startActivity(intent);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onFailure() {
                                        }

                                        @Override
                                        public void OnResponse(String str2) {
                                            // Posts an EventMessage keyed by
                                            // OpenConstruction.EVENT_REFRESH_MINE_DATA with "100"
                                            // to EventBus subscribers before opening the result
                                            // screen.
                                            EventBus.getDefault().post(new EventMessage(OpenConstruction.EVENT_REFRESH_MINE_DATA, "100"));
                                            Intent intent = new Intent(Authentication2Activity.this, Authentication3Activity.class);
                                            intent.putExtra("status", "success");
                                            Authentication2Activity.this.startActivity(intent);
                                        }
                                    });
                                    // Returning here keeps the failed branch below from also
                                    // running after a pass.
                                    return;
                                }
                                ToastUtils.toast(Authentication2Activity.this, "认证不通过");
                                Intent intent = new Intent(Authentication2Activity.this, Authentication3Activity.class);
                                intent.putExtra("status", "failed");
                                Authentication2Activity.this.startActivity(intent);
                            }
                        });
                    }
                });
                return;
            default:
                return;
        }
    }
}
