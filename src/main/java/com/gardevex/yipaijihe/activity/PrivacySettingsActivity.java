/*
 * Privacy settings screen with three switches, each saved as a "true" or "false" string in an app
 * key-value entry. onCreate restores each switch from its stored value and then attaches
 * listeners. A listener posts the change to the updateUserPrivacy endpoint and writes the new
 * state back in the post's response callback. getUpdateUserPrivacyParam turns a switch into a type
 * code and its state into a status code. SettingBean is a plain nested data holder with getters
 * and setters.
 */
package com.gardevex.yipaijihe.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.new_ui.model.MineModel;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.Http;
import com.gardevex.yipaijihe.utils.StatusBarUtil;
import com.gardevex.yipaijihe.view.SwitchButton;

import java.util.HashMap;
import java.util.Map;

/**
 * 隐私设置页面
 */
public class PrivacySettingsActivity extends BaseActivity {


    /**
     * nearbyButton, distanceButton and onLineButton are the switches that onCreate restores and
     * syncs with the server.
     */
    @BindView(R.id.nearbyButton)
    SwitchButton nearbyButton;
    @BindView(R.id.distanceButton)
    SwitchButton distanceButton;
    @BindView(R.id.activityTitle)
    TextView activityTitle;
    @BindView(R.id.title)
    ConstraintLayout title;
    @BindView(R.id.backButton)
    ImageView backButton;
    @BindView(R.id.onLineButton)
    SwitchButton onLineButton;
    @BindView(R.id.blacklistManager)
    LinearLayout blacklistManager;
    @BindView(R.id.switchButton)
    SwitchButton switchButton;
    private MineModel mineModel;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_settings);
        ButterKnife.bind(this);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, title);

        mineModel = new MineModel(this);

        setStyle();

        String nearbyButtonOpen = getAppKeyValue("nNearbyButton");   //附近的人
        String distanceButtonOpen = getAppKeyValue("nDistanceButton");//与我的距离
        String onLineButtonOpen = getAppKeyValue("nOnLineButton");  //在线状态
        // Only the exact string "true" checks a switch; a missing key (null) or any other value
        // leaves it unchecked.
        nearbyButton.setChecked("true".equals(nearbyButtonOpen));
        distanceButton.setChecked("true".equals(distanceButtonOpen));
        onLineButton.setChecked("true".equals(onLineButtonOpen));


        // Listeners are attached after the setChecked calls above, so restoring saved state sends
        // no requests. Each toggle posts right away, but the stored value changes only when post
        // invokes its callback, so the saved state can lag behind the switch until then.
        nearbyButton.setOnCheckedChangeListener((compoundButton, open) -> {
            // open+"" stores "true" or "false", the same text the restore step tests for, so the
            // value read on the next open matches the one written here.
            new Http(this,BaseUrl.updateUserPrivacy(), getUpdateUserPrivacyParam("1",open))
                    .post(response -> setAppKeyValue("nNearbyButton", open+""));
        });
        distanceButton.setOnCheckedChangeListener((compoundButton, open) -> {
            new Http(this,BaseUrl.updateUserPrivacy(),getUpdateUserPrivacyParam("2",open))
                    .post(response -> setAppKeyValue("nDistanceButton", open+""));
        });
        onLineButton.setOnCheckedChangeListener((compoundButton, open) -> {
            new Http(this,BaseUrl.updateUserPrivacy(),getUpdateUserPrivacyParam("3",open))
                    .post(response -> setAppKeyValue("nOnLineButton", open+""));
        });


    }

    /**
     * Builds the request body from the current user id (getUserId_2), the type the listener passes
     * ("1" for nNearbyButton, "2" for nDistanceButton, "3" for nOnLineButton) and a status that is
     * "0" when on and "1" when off. For example, turning the distance switch off gives userId,
     * status "1", type "2".
     */
    private Map<String, String> getUpdateUserPrivacyParam(String type , boolean open) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("userId", getUserId_2());
        if(open){   //开启  0是开启，1是关闭
            hashMap.put("status", "0");
        }else{
            hashMap.put("status", "1");
        }
        hashMap.put("type", type);
        return hashMap;
    }

    private void setStyle() {
        // Sets and bolds the title text; it runs before the switches are restored.
        setTitle(activityTitle, "隐私设置");
        setBold(activityTitle);
    }


    @OnClick({R.id.backButton, R.id.blacklistManager})
    public void onViewClicked(View view) {
        // Acts only when clickNext() returns true; the back button then calls removeActivity.
        if (clickNext()) {
            switch (view.getId()) {
                case R.id.backButton:
                    removeActivity();
                    break;
            }
        }
    }

    /**
     * Plain holder for a response envelope: code, message and userMessage strings, an int count
     * and a nested DataBean payload. It validates nothing, so fields that are never set stay null
     * or 0.
     */
    static class SettingBean {

        private String code;
        private String message;
        private String userMessage;
        private DataBean data;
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

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Payload with two int counters, a long vipEndTime and the rest as strings; status-like
         * fields such as onlineStatus and distanceStatus are kept as text, not booleans, and are
         * stored without parsing.
         */
        public static class DataBean {

            private int diamondCount;
            private int integralCount;
            private String onlineStatus;
            private String distanceStatus;
            private String aliPayNo;
            private String realName;
            private long vipEndTime;
            private String vipFlag;
            private String name;
            private String headUrl;
            private String llinfoStatus;

            public int getDiamondCount() {
                return diamondCount;
            }

            public void setDiamondCount(int diamondCount) {
                this.diamondCount = diamondCount;
            }

            public int getIntegralCount() {
                return integralCount;
            }

            public void setIntegralCount(int integralCount) {
                this.integralCount = integralCount;
            }

            public String getOnlineStatus() {
                return onlineStatus;
            }

            public void setOnlineStatus(String onlineStatus) {
                this.onlineStatus = onlineStatus;
            }

            public String getDistanceStatus() {
                return distanceStatus;
            }

            public void setDistanceStatus(String distanceStatus) {
                this.distanceStatus = distanceStatus;
            }

            public String getAliPayNo() {
                return aliPayNo;
            }

            public void setAliPayNo(String aliPayNo) {
                this.aliPayNo = aliPayNo;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public long getVipEndTime() {
                return vipEndTime;
            }

            public void setVipEndTime(long vipEndTime) {
                this.vipEndTime = vipEndTime;
            }

            public String getVipFlag() {
                return vipFlag;
            }

            public void setVipFlag(String vipFlag) {
                this.vipFlag = vipFlag;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public void setHeadUrl(String headUrl) {
                this.headUrl = headUrl;
            }

            public String getLlinfoStatus() {
                return llinfoStatus;
            }

            public void setLlinfoStatus(String llinfoStatus) {
                this.llinfoStatus = llinfoStatus;
            }
        }
    }
}
