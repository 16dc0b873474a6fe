/*
 * Opens GroupActivity, checks its title text and that tapping backButton finishes it.
 */
package com.gardevex.yipaijihe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.gardevex.yipaijihe.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The group screen holds only its title and an empty list; back closes it. */
@RunWith(RobolectricTestRunner.class)
public class GroupActivityTest {
    private final AppStart app = new AppStart();

    @Test
    public void showsItsTitleAndBackClosesIt() throws Exception {
        // The opened instance is kept so that finishing is checked on that same screen.
        GroupActivity screen = (GroupActivity) app.open(new Intent(RuntimeEnvironment.getApplication(), GroupActivity.class));
        assertEquals("我的群租", ((TextView) app.find("activityTitle")).getText().toString());
        app.play("tap:backButton");
        assertTrue(screen.isFinishing());
    }
}
