/*
 * Runs the real-person check twice through the RPVerify stub. That stub reports the chosen result
 * through the main looper, which is why each tap is followed by a wait. The first run reports
 * AUDIT_NOT and must give the failure toast while authFlag on the user's page stays "0". The
 * second run reports AUDIT_PASS and must give the success toast, take the screen off the top or
 * finish it, and turn authFlag to "1".
 */
package com.gardevex.yipaijihe.new_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.gardevex.yipaijihe.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Real-person verification with a token from getAliAuthToken; a pass is stored by updateUserAuth. */
@RunWith(RobolectricTestRunner.class)
public class SweetBoyAuthActivity2Test {
    private final AppStart app = new AppStart();

    @Test
    public void failedCheckIsNotSentAndPassedCheckVerifies() throws Exception {
        MineUser user = MineUser.signIn("阿真", "女");
        app.open(new Intent(RuntimeEnvironment.getApplication(), SweetBoyAuthActivity2.class));

        // The stub's start() reads the result when it is called, so setResult must come before the
        // tap it is meant for.
        RPVerify.setResult(RPResult.AUDIT_NOT);
        app.play("tap:authButton");
        app.play("wait:1000");
        assertEquals("认证失败，请替换本人头像重新认证", ShadowToast.getTextOfLatestToast());
        assertEquals("0", user.page().get("authFlag").getAsString());

        RPVerify.setResult(RPResult.AUDIT_PASS);
        app.play("tap:authButton");
        app.play("wait:1000");
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        // This passes if the top screen is gone, is finishing, or is another activity, so any of
        // those counts as leaving the auth screen.
        assertTrue(app.top() == null || app.top().isFinishing() || !(app.top() instanceof SweetBoyAuthActivity2));
        assertEquals("1", user.page().get("authFlag").getAsString());
    }
}
