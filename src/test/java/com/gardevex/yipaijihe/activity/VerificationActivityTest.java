/*
 * Follows the SMS-code page for a phone with no account: the countdown, a second request, a wrong
 * code, the agreement check, and a correct code that creates the account and opens data filling.
 * Backend.smsCode and Backend.userId read the test backend, showing whether a code went out and
 * whether an account exists.
 */
package com.gardevex.yipaijihe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.gardevex.yipaijihe.AppStart;
import com.gardevex.yipaijihe.new_ui.DataFillingActivity00;
import com.gardevex.yipaijihe.server.Backend;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The separate SMS-code page: a code asked for again after the countdown; six digits sign in as soon as typed. */
@RunWith(RobolectricTestRunner.class)
public class VerificationActivityTest {
    private final AppStart app = new AppStart();

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    @Test
    public void aCodeAskedForAgainSignsInOnlyWithTheAgreementTicked() throws Exception {
        String phone = "13900000721";
        app.open(new Intent(RuntimeEnvironment.getApplication(), VerificationActivity.class).putExtra("number", phone));
        assertEquals("已发送至号码：" + phone, text("sendPhones"));
        // A new code can be asked for only once the minute's countdown has run out.
        app.play("tap:again");
        assertNull(Backend.smsCode(phone));
        // 61 s is just past the one-minute countdown, after which the button reads "重新获取" and
        // takes a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", text("again"));
        app.play("tap:again");
        String sent = Backend.smsCode(phone);
        assertNotNull(sent);
        assertTrue(text("again").endsWith("s后可重新发送"));

        // The wrong code can never equal the sent one: "111111" when the sent code is "000000",
        // else "000000".
        app.play("type:code=" + (sent.equals("000000") ? "111111" : "000000"));
        app.play("wait:500");
        assertTrue(app.top() instanceof VerificationActivity);
        assertNull(Backend.userId(phone));

        // The agreement starts ticked on this page, so this tap clears it and the correct code is
        // refused with the agreement toast.
        app.play("tap:agree");
        app.play("type:code=" + sent);
        assertEquals("您需要勾选同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        app.play("tap:agree");
        app.play("wait:300");
        // The field is emptied first so that typing the six digits again sets off the sign-in
        // again.
        app.play("type:code=");
        app.play("type:code=" + sent);
        app.play("wait:1000");
        assertNotNull(Backend.userId(phone));
        assertTrue(app.top() instanceof DataFillingActivity00);
    }
}
