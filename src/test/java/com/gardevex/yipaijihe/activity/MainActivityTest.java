/*
 * Tests MainActivity's sign-in by phone and SMS code against Backend. signIn types the phone, asks
 * for a code, reads the code Backend recorded for that number, ticks the agreement and confirms.
 * For a new number this ends on DataFillingActivity00, with the user id, a JWT token whose subject
 * is that id, and register code 1000 stored as app key values. The refusal test triggers each
 * toast in turn: no phone, a malformed phone, no code, the agreement not ticked, a malformed code,
 * and finally a wrong six-digit code that signs no one in.
 */
package com.gardevex.yipaijihe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.auth0.android.jwt.JWT;
import com.gardevex.yipaijihe.AppStart;
import com.gardevex.yipaijihe.new_ui.DataFillingActivity00;
import com.gardevex.yipaijihe.server.Backend;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sign-in by phone and SMS code. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final AppStart app = new AppStart();

    /** Signs in through MainActivity with the code the SMS stand-in sent; other tests sign in through it. */
    public static void signIn(AppStart app, String phone) throws Exception {
        app.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        app.play("type:inputPhone=" + phone);
        app.play("tap:get_code");
        // The code is read from Backend only after get_code was tapped, so that tap must come
        // first.
        app.play("type:inputCode=" + Backend.smsCode(phone));
        // xieyi is the agreement box; determine refuses until it is ticked.
        app.play("tap:xieyi");
        app.play("tap:determine");
        app.play("wait:1000");
    }

    @Test
    public void theRightCodeSignsANewUserInAndOpensRegistration() throws Exception {
        signIn(app, "13900000301");
        MainApplication application = (MainApplication) RuntimeEnvironment.getApplication();
        String userId = Backend.userId("13900000301");
        assertNotNull(userId);
        // The session values are read back through getAppKeyValue on whichever screen is on top.
        assertEquals(userId, ((BaseActivity) app.top()).getAppKeyValue("nUserId"));
        assertEquals(userId, new JWT(((BaseActivity) app.top()).getAppKeyValue("nUserToken")).getSubject());
        assertEquals("1000", ((BaseActivity) app.top()).getAppKeyValue("nRegisterMessageCode"));
        assertTrue(app.top() instanceof DataFillingActivity00);
    }

    @Test
    public void badPhoneOrCodeIsRefusedWithItsToast() throws Exception {
        app.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        app.play("tap:get_code");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Ten digits starting with 2 fail the format check, and no code is sent, as the null
        // smsCode shows.
        app.play("type:inputPhone=2390000030");
        app.play("tap:get_code");
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        assertNull(Backend.smsCode("2390000030"));
        app.play("type:inputPhone=13900000302");
        app.play("tap:determine");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Five digits pass the empty check, but the agreement toast comes first; after ticking,
        // the code format check refuses them.
        app.play("type:inputCode=12345");
        app.play("tap:determine");
        assertEquals("您需要勾选同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        app.play("tap:xieyi");
        app.play("tap:determine");
        assertEquals("验证码格式不正确", ShadowToast.getTextOfLatestToast());
        app.play("tap:get_code");
        String sent = Backend.smsCode("13900000302");
        assertNotNull(sent);
        // Uses a six-digit code that differs from the one sent, so the attempt is certain to be
        // wrong.
        app.play("type:inputCode=" + (sent.equals("000000") ? "111111" : "000000"));
        app.play("tap:determine");
        app.play("wait:500");
        // The wrong code leaves MainActivity on top and creates no user for the number.
        assertTrue(app.top() instanceof MainActivity);
        assertNull(Backend.userId("13900000302"));
    }
}
