/*
 * Walks the one-page men's registration. After sign-in it opens RegisterManActivity and checks
 * that a name is prefilled. It then submits to trigger the birthday and city checks in turn, fills
 * both, and lands on DataFillingActivity09. Finally it reads the saved page to compare name, sex,
 * birthday, city and avatar. The private tap helper clicks the picker's confirm button by its
 * text.
 */
package com.gardevex.yipaijihe.new_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardevex.yipaijihe.AppStart;
import com.gardevex.yipaijihe.activity.MainActivityTest;
import com.gardevex.yipaijihe.new_ui.util.TimeUtils;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The older one-page registration for men: a random avatar and name, birthday and city, then the ticket. */
@RunWith(RobolectricTestRunner.class)
public class RegisterManActivityTest {
    private final AppStart app = new AppStart();

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    /** Taps the view in this tree that shows the text (the picker's confirm button has no id). */
    private static boolean tap(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theFilledPageIsSavedAndLeadsToTheTicket() throws Exception {
        MainActivityTest.signIn(app, "13900000711");
        app.open(new Intent(RuntimeEnvironment.getApplication(), RegisterManActivity.class));
        // The name field is already filled before any input; the value is kept to compare with the
        // saved name.
        String name = text("et_name");
        assertFalse(name.isEmpty());

        // Submitting with nothing chosen reports the birthday first, and only after the birthday
        // is set does it report the city, so the checks run in that order.
        app.play("tap:tv_submit");
        assertEquals("请选择生日", ShadowToast.getTextOfLatestToast());
        app.play("tap:tv_birthday");
        // Confirms the date picker without scrolling it, so the saved date is the picker's
        // starting value, 1995-06-01.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        app.play("wait:300");
        assertEquals("1995-06-01", text("tv_birthday"));
        app.play("tap:tv_submit");
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        // The city comes from the device's location, which Robolectric has none of.
        app.play("type:tv_city=广东    深圳");
        app.play("tap:tv_submit");
        app.play("wait:1000");
        assertTrue(app.top() instanceof DataFillingActivity09);

        // Reads the saved page through DataFillingActivity04Test's helper on the new top activity.
        JsonObject info = DataFillingActivity04Test.page((BaseActivity) app.top()).getAsJsonObject("mainPageInfo");
        assertEquals(name, info.get("name").getAsString());
        assertEquals("男", info.get("sex").getAsString());
        // The birthday is stored as the value TimeUtils.toTimeStamp2 makes from the date string,
        // not as the string itself.
        assertEquals(TimeUtils.toTimeStamp2("1995-06-01"), info.get("birthday").getAsString());
        // The city text is stored exactly as typed, with its four spaces.
        assertEquals("广东    深圳", info.get("liveAddress").getAsString());
        // The random avatar is saved as a URL starting with http.
        assertTrue(info.get("headImg").getAsString().startsWith("http"));
    }
}
