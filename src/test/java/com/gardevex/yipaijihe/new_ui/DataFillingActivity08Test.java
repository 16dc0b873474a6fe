/*
 * Covers the face-check step of registration. The first test seeds the stored registration photo
 * URL before signing in, sign-in then lands on DataFillingActivity08, and the RPVerify result is
 * switched to passed before commit is tapped. The second test picks a new face photo and checks
 * that the stored URL points into the userinfo folder and serves the same bytes. RPVerify's result
 * is static, so reset puts it back to AUDIT_NOT after each test.
 */
package com.gardevex.yipaijihe.new_ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.gardevex.yipaijihe.AppStart;
import com.gardevex.yipaijihe.activity.MainActivityTest;
import com.gardevex.yipaijihe.utils.BaseActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The registration photo is face-checked; only a passed check is submitted (updateUserAuth). */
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
        // The registration photo that DataFillingActivity07 uploaded on this device; her photo awaits the face check (1023).
        ((com.gardevex.yipaijihe.utils.MainApplication) RuntimeEnvironment.getApplication()).setAppKeyValue("nRegisterTempFace",
                "http://oss.service-a.example/app/seed/100000000105/head.png");
        MainActivityTest.signIn(app, "13800000105");
        assertTrue(app.top() instanceof DataFillingActivity08);

        assertEquals("点击照片可重新上传", note());
        // Only the verification result changes here. The first commit runs the check and shows
        // 认证成功; the second commit leaves the step.
        RPVerify.setResult(RPResult.AUDIT_PASS);
        app.play("tap:commit");
        app.play("wait:500");
        assertEquals("认证成功", note());
        app.play("tap:commit");
        assertTrue(!(app.top() instanceof DataFillingActivity08));
    }

    @Test
    public void aPickedPhotoIsUploadedToOssAndReplacesTheFace() throws Exception {
        MainActivityTest.signIn(app, "13900000602");
        app.open(new Intent(RuntimeEnvironment.getApplication(), DataFillingActivity08.class));
        app.play("tap:face");
        File photo = app.pick(0, "face.png").get(0);
        app.play("wait:3000");

        String url = ((BaseActivity) app.top()).getAppKeyValue("nRegisterTempFace");
        // Passing url as the assertion message shows the actual value if the prefix check fails.
        assertTrue(url, url.startsWith("http://oss.service-a.example/app/userinfo/"));
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }
    }
}
