/*
 * Tests the cover picker from end to end. The test registers itself on the default EventBus and
 * opens the picker with return code 1. Saving with nothing chosen must give a refusal toast. It
 * then picks the second grid cell and saves, and expects exactly one EventMessage carrying code 1
 * and the chosen image path. The picker must also have closed and left the top of the stack.
 */
package com.gardevex.yipaijihe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.yipaijihe.AppStart;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.message.EventMessage;
import com.gardevex.yipaijihe.new_ui.MineUser;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/** The chat-room cover picker: the server's backgrounds, the chosen one handed back under the caller's event code. */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomBackSelectActivityTest {
    private final AppStart app = new AppStart();
    /**
     * Holds every EventMessage delivered while this object is registered; the assertions read its
     * size and first entry.
     */
    private final List<EventMessage> heard = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onEvent(EventMessage message) {
        heard.add(message);
    }

    @Test
    public void theChosenBackgroundIsHandedBack() throws Exception {
        MineUser.signIn("小雨", "女");
        EventBus.getDefault().register(this);
        app.open(new Intent(RuntimeEnvironment.getApplication(), ChatRoomBackSelectActivity.class).putExtra("return", 1));
        app.play("tap:saveImg");
        assertEquals("你还没有选择背景", ShadowToast.getTextOfLatestToast());

        RecyclerView grid = (RecyclerView) app.find("messageRecyclerView");
        assertTrue(grid.getAdapter().getItemCount() > 1);
        // The cell at position 1 is the one whose path ends in 2.png, as the assertion on the
        // message below shows.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.images).performClick();
        app.play("wait:300");
        // Read after the click so that finishing is checked on the picker instance that was on top
        // when save was tapped.
        ChatRoomBackSelectActivity screen = (ChatRoomBackSelectActivity) app.top();
        app.play("tap:saveImg");
        app.play("wait:300");
        assertTrue(screen.isFinishing());
        assertEquals(1, heard.size());
        assertEquals(1, heard.get(0).getCode());
        assertTrue(String.valueOf(heard.get(0).getMessage()).contains("/app/background/2.png"));
        assertFalse(app.top() instanceof ChatRoomBackSelectActivity);
        // Unregisters so this test object stops receiving events after the test.
        EventBus.getDefault().unregister(this);
    }
}
