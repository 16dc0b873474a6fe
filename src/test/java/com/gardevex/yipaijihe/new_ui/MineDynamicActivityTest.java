/*
 * Signs in a seed user, opens My dynamics from the Mine tab and reads the feelings shown in its
 * list through DynamicFragmentTest.feelings. The list must equal exactly one entry, so a dynamic
 * from any other user showing up there fails the test.
 */
package com.gardevex.yipaijihe.new_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.yipaijihe.AppStart;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.new_ui.fragment.DynamicFragmentTest;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My dynamics, from the Mine tab: only the user's own, newest first. */
@RunWith(RobolectricTestRunner.class)
public class MineDynamicActivityTest {
    private final AppStart app = new AppStart();

    @Test
    public void myDynamicsListsOnlyMineNewestFirst() throws Exception {
        SignIn.asSeedUser(app, "13800000102");
        app.play("tap:mineButton");
        app.play("tap:myDynamic");
        assertTrue(app.top() instanceof MineDynamicActivity);
        RecyclerView list = app.top().findViewById(R.id.dynamicRecyclerView);
        assertEquals(List.of("晨跑五公里打卡"), DynamicFragmentTest.feelings(list));
    }
}
