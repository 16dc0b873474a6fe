/*
 * Checks that the privacy screen saves each switch on the server, read back through the signed-in
 * user's page data, and in the app's key-value store, then that the Mine tab reloads them. Each
 * switch row pairs a switch id, the page field the server returns and the local key the screen
 * writes.
 */
package com.gardevex.yipaijihe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CompoundButton;

import com.gardevex.yipaijihe.AppStart;
import com.gardevex.yipaijihe.new_ui.HomeActivity;
import com.gardevex.yipaijihe.new_ui.MineUser;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each privacy switch is saved with updateUserPrivacy (0 shown, 1 hidden) and read back. */
@RunWith(RobolectricTestRunner.class)
public class PrivacySettingsActivityTest {
    private final AppStart app = new AppStart();

    private boolean checked(String id) {
        return ((CompoundButton) app.find(id)).isChecked();
    }

    @Test
    public void eachSwitchIsSavedOnTheServer() throws Exception {
        MineUser user = MineUser.signIn("小隐", "女");
        app.open(new Intent(RuntimeEnvironment.getApplication(), PrivacySettingsActivity.class));
        // Every switch starts off; turning one on must give page status "0" and local "true", and
        // turning the online switch off again gives "1" and "false".
        String[][] switches = {{"nearbyButton", "llinfoStatus", "nNearbyButton"},
                {"distanceButton", "distanceStatus", "nDistanceButton"},
                {"onLineButton", "onlineStatus", "nOnLineButton"}};
        for (String[] s : switches) {
            assertFalse(checked(s[0]));
            app.play("tap:" + s[0]);
            app.play("wait:500");
            assertTrue(checked(s[0]));
            assertEquals("0", user.page().get(s[1]).getAsString());
            assertEquals("true", ((BaseActivity) app.top()).getAppKeyValue(s[2]));
        }
        app.play("tap:onLineButton");
        app.play("wait:500");
        assertEquals("1", user.page().get("onlineStatus").getAsString());
        assertEquals("false", ((BaseActivity) app.top()).getAppKeyValue("nOnLineButton"));

        // Read back: the Mine tab takes the saved statuses from the server over stale local values.
        for (String[] s : switches) {
            ((BaseActivity) app.top()).setAppKeyValue(s[2], "false");
        }
        // The local keys were all set to "false" just before, so any switch found on afterwards
        // must come from the server's saved statuses loaded by the Mine tab.
        app.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        app.play("tap:mineButton");
        // The 1.5 s wait lets the Mine tab's page request return before the privacy screen is
        // opened again.
        app.play("wait:1500");
        app.open(new Intent(RuntimeEnvironment.getApplication(), PrivacySettingsActivity.class));
        assertTrue(checked("nearbyButton"));
        assertTrue(checked("distanceButton"));
        assertFalse(checked("onLineButton"));
    }

}
