/*
 * Opens the notification settings screen through AppStart and checks that each of the four
 * switches flips its checked state on one tap, reading the switch before and after through the
 * same view lookup.
 */
package com.gardevex.yipaijihe.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.CompoundButton;

import com.gardevex.yipaijihe.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The four notification switches toggle on a tap (the screen saves nothing). */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingActivityTest {
    private final AppStart app = new AppStart();

    @Test
    public void eachSwitchToggles() throws Exception {
        app.open(new Intent(RuntimeEnvironment.getApplication(), NotificationSettingActivity.class));
        // The switches are tapped in turn on one open screen, so each check compares against that
        // switch's own prior state and does not assume it starts off.
        for (String id : new String[]{"lt_switch", "hd_switch", "yx_switch", "zd_switch"}) {
            boolean before = ((CompoundButton) app.find(id)).isChecked();
            app.play("tap:" + id);
            assertEquals(!before, ((CompoundButton) app.find(id)).isChecked());
        }
    }
}
