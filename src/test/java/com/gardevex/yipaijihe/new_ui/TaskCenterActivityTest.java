/*
 * Signs in a seeded user, opens the task centre, and checks that it lists three tasks with the
 * first one already claimed. It then taps rows by adapter position and checks which screen ends up
 * on top. Row 2 is refused with a toast asking for the real-person check first, and row 0 stays on
 * the task centre. Only row 1 opens SweetBoyAuthActivity2.
 */
package com.gardevex.yipaijihe.new_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.yipaijihe.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The task centre lists the tasks from getTaskInfo and routes each to its screen. */
@RunWith(RobolectricTestRunner.class)
public class TaskCenterActivityTest {
    private final AppStart app = new AppStart();

    /**
     * Clicks the item view of the holder bound at that position, so the row must already be laid
     * out or this throws NullPointerException. It then plays a 300 ms wait before the caller
     * checks the toast or the top screen.
     */
    private void tapTask(int position) throws Exception {
        RecyclerView list = (RecyclerView) app.find("bewbie_list");
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        app.play("wait:300");
    }

    @Test
    public void tasksListAndRoute() throws Exception {
        // A registered user (seed), as the task centre needs the profile's sex.
        DiamondsRechargeActivityTest.signIn(app, "13800000103");
        app.open(new Intent(RuntimeEnvironment.getApplication(), TaskCenterActivity.class));
        RecyclerView list = (RecyclerView) app.find("bewbie_list");
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("已领取", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(com.gardevex.yipaijihe.R.id.task_finish_num)).getText().toString());

        // Row 1 is tapped last because it is the only row that leaves the task centre, and the
        // later taps need the list to still be on top.
        tapTask(2);
        assertEquals("人气认证前，先通过真人认证", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof TaskCenterActivity);
        tapTask(0);
        assertTrue(app.top() instanceof TaskCenterActivity);
        app.play("wait:300");
        tapTask(1);
        assertTrue(app.top() instanceof SweetBoyAuthActivity2);
    }
}
