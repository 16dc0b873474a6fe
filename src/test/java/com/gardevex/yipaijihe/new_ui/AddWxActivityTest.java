/*
 * Uses MainActivityTest.signIn with seed phones to reach the WeChat ID screen. One seed account is
 * sent there at sign-in because it has no ID, and after saving, a second sign-in lands on
 * HomeActivity. The other already has an ID, which is shown, replaced and shown again on
 * reopening.
 */
package com.gardevex.yipaijihe.new_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.gardevex.yipaijihe.AppStart;
import com.gardevex.yipaijihe.activity.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The own WeChat ID is loaded, changed and loaded again. */
@RunWith(RobolectricTestRunner.class)
public class AddWxActivityTest {
    private final AppStart app = new AppStart();

    @Test
    public void aVerifiedUserWithoutAnIdIsAskedForItAtSignIn() throws Exception {
        MainActivityTest.signIn(app, "13800000107");
        assertTrue(app.top() instanceof AddWxActivity);
        app.play("type:editText=wx_zhou97");
        app.play("tap:ll_submit");
        app.play("wait:500");
        // Signing in again, with a 1 s wait, proves the ID was stored: this time the ID screen is
        // skipped.
        MainActivityTest.signIn(app, "13800000107");
        app.play("wait:1000");
        assertTrue(app.top() instanceof HomeActivity);
    }

    @Test
    public void savingChangesTheIdThatIsShownNextTime() throws Exception {
        MainActivityTest.signIn(app, "13800000104");
        app.open(new Intent(RuntimeEnvironment.getApplication(), AddWxActivity.class));
        assertTrue(((TextView) app.find("editText")).getText().length() > 0);
        app.play("type:editText=wx_lin2026");
        app.play("tap:ll_submit");
        app.play("wait:500");
        // After a save the screen is no longer on top; reopening it must read the new ID back.
        assertTrue(!(app.top() instanceof AddWxActivity));
        app.open(new Intent(RuntimeEnvironment.getApplication(), AddWxActivity.class));
        assertEquals("wx_lin2026", ((TextView) app.find("editText")).getText().toString());
    }
}
