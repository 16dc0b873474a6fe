/*
 * Opens the splash screen and checks its reaction to a remote config the test backend gives as
 * expired: a dialog offering retry and close. errorDialog() takes the latest dialog and asserts it
 * is showing with the retry label, so each test calls it right after the step that should raise
 * one.
 */
package com.gardevex.yipaijihe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.gardevex.yipaijihe.AppStart;
import com.gardevex.yipaijihe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The splash fetches the remote config, finds it expired and offers retry or close. */
@RunWith(RobolectricTestRunner.class)
public class StartAppActivityTest {
    private final AppStart app = new AppStart();

    private Dialog errorDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertEquals("重试", ((TextView) dialog.findViewById(R.id.retry)).getText().toString());
        return dialog;
    }

    @Test
    public void expiredConfigShowsTheErrorDialogAndRetryAsksAgain() throws Exception {
        app.open(new Intent(RuntimeEnvironment.getApplication(), StartAppActivity.class));
        Dialog first = errorDialog();
        assertTrue(app.top() instanceof StartAppActivity);

        app.play("tap:retry");
        // The 2.5 s wait lets the repeated config request fail again; the new dialog must be a
        // different object from the first, and the splash must still be on top.
        app.play("wait:2500");
        Dialog second = errorDialog();
        assertTrue(second != first);
        assertTrue(app.top() instanceof StartAppActivity);
    }

    @Test
    public void closeEndsTheActivities() throws Exception {
        StartAppActivity splash = (StartAppActivity) app.open(new Intent(RuntimeEnvironment.getApplication(), StartAppActivity.class));
        errorDialog().findViewById(R.id.closeApp).performClick();
        // The process exit follows 500 ms later; the clock is not moved that far here.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }
}
