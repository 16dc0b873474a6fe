/*
 * Drives the phone-and-password sign-in screen through AppStart's scripted steps, with enter()
 * typing both fields, tapping submit and waiting. One test ticks the agreement and signs in a seed
 * account, then reads the stored user id and registration code from the top activity. The other
 * walks the local checks in order, each leaving its own toast.
 */
package com.gardevex.yipaijihe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.gardevex.yipaijihe.AppStart;
import com.gardevex.yipaijihe.new_ui.HomeActivity;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sign-in by phone and password (a seed user who has finished registration). */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginActivityTest {
    private final AppStart app = new AppStart();

    /**
     * The 800 ms wait after the tap lets any request the screen starts answer before the caller
     * asserts.
     */
    private void enter(String phone, String password) throws Exception {
        app.play("type:inputPhone=" + phone);
        app.play("type:inputPassword=" + password);
        app.play("tap:determine");
        app.play("wait:800");
    }

    @Test
    public void theRightPasswordSignsInAndOpensHome() throws Exception {
        app.open(new Intent(RuntimeEnvironment.getApplication(), PasswordLoginActivity.class));
        // The agreement box is ticked first; without it the sign-in is refused, as the next test
        // shows.
        app.play("tap:xieyi");
        enter("13800000103", "wang123456");
        MainApplication application = (MainApplication) RuntimeEnvironment.getApplication();
        assertEquals("100000000103", ((BaseActivity) app.top()).getAppKeyValue("nUserId"));
        assertEquals("200", ((BaseActivity) app.top()).getAppKeyValue("nRegisterMessageCode"));
        assertTrue(app.top() instanceof HomeActivity);
    }

    @Test
    public void checksRefuseBeforeAnythingIsSent() throws Exception {
        app.open(new Intent(RuntimeEnvironment.getApplication(), PasswordLoginActivity.class));
        enter("13800000103", "wang123456");
        assertEquals("您需要勾选同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        // From here the agreement stays ticked, so each later toast comes from the phone or
        // password check alone.
        app.play("tap:xieyi");
        enter("2380000010", "wang123456");
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        enter("13800000103", "wang1");
        assertEquals("密码格式不正确", ShadowToast.getTextOfLatestToast());
        // A 17-character password is refused just as the 5-character one was, while the
        // 10-character one above is accepted.
        enter("13800000103", "wang1234567890123");
        assertEquals("密码格式不正确", ShadowToast.getTextOfLatestToast());
        // A well-formed but wrong password leaves the login screen on top.
        enter("13800000103", "wrong12345");
        assertTrue(app.top() instanceof PasswordLoginActivity);
    }
}
