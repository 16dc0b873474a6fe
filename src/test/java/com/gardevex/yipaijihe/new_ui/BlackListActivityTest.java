/*
 * Blocks two users for a freshly signed-in account through the backend, opens the blacklist
 * screen, checks both rows, then unblocks the first row through its button and the confirm dialog.
 * The result is checked on screen with the toast and the adapter count, and also against the
 * backend's own getBlacks answer, so a row that only vanished locally would fail the test.
 */
package com.gardevex.yipaijihe.new_ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.yipaijihe.AppStart;
import com.gardevex.yipaijihe.R;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The blacklist shows the blocked users, newest first; unblocking one removes it. */
@RunWith(RobolectricTestRunner.class)
public class BlackListActivityTest {
    private final AppStart app = new AppStart();

    @Test
    public void listsBlockedUsersAndUnblocksOne() throws Exception {
        MineUser user = MineUser.signIn("小黑", "女");
        // The two blocks are posted in this order. The test expects the later one (…102) in row 0,
        // because that row is unblocked and …101 is the one left, so swapping these posts changes
        // which user the test removes.
        user.post("saveBlackRelation", "{\"followerUserId\":\"100000000101\"}");
        user.post("saveBlackRelation", "{\"followerUserId\":\"100000000102\"}");
        app.open(new Intent(RuntimeEnvironment.getApplication(), BlackListActivity.class));
        app.play("wait:1000");
        RecyclerView list = (RecyclerView) app.find("black_list");
        // Both rows are laid out on the screen by the activity's own layout pass.
        assertEquals(2, list.getChildCount());
        assertEquals("陈思雨", ((TextView) list.getChildAt(0).findViewById(R.id.black_name)).getText().toString());

        list.getChildAt(0).findViewById(R.id.close_black).performClick();
        app.play("wait:300");
        app.play("tap:confirm");
        app.play("wait:1000");
        assertEquals("解除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getItemCount());
        JsonArray left = user.post("getBlacks", "{\"offset\":\"0\",\"limit\":\"10\"}").getAsJsonArray("data");
        assertEquals(1, left.size());
        assertEquals("100000000101", left.get(0).getAsJsonObject().get("userId").getAsString());
    }
}
