package com.gardevex.yipaijihe.new_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.gardevex.yipaijihe.AppStart;
import com.gardevex.yipaijihe.activity.MainActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J6: the registration photo is face-checked; only a passed check is submitted (updateUserAuth). */
@RunWith(RobolectricTestRunner.class)
public class DataFillingActivity08Test {
    private final AppStart app = new AppStart();

    @After
    public void reset() {
        RPVerify.setResult(RPResult.AUDIT_NOT);
    }

    private String note() {
        return ((TextView) app.find("notificationText")).getText().toString();
    }

    @Test
    public void aPassedCheckVerifiesThePhotoAndLeadsOn() throws Exception {
        MainActivityTest.signIn(app, "13900000601");
        // The registration photo that step 07 uploads (OSS uploads fail under Robolectric: see the report).
        ((com.gardevex.yipaijihe.utils.MainApplication) RuntimeEnvironment.getApplication()).setAppKeyValue("nRegisterTempFace",
                "http://oss.service-a.example/app/seed/100000000101/head.png");
        app.open(new Intent(RuntimeEnvironment.getApplication(), DataFillingActivity08.class));

        assertEquals("点击照片可重新上传", note());
        RPVerify.setResult(RPResult.AUDIT_PASS);
        app.play("tap:commit");
        app.play("wait:500");
        assertEquals("认证成功", note());
        app.play("tap:commit");
        assertTrue(!(app.top() instanceof DataFillingActivity08));
    }
}
