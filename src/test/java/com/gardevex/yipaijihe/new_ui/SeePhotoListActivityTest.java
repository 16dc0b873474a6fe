/*
 * Tests the burn-after-reading photo viewer. owner makes a user whose single wall photo is set to
 * that type, openPhoto opens SeePhotoListActivity as another user with that user's copy of the
 * owner's page, and touch sends down and up events to the big image. later moves the main looper's
 * clock, and shownFor steps it until the countdown hides, so hold times are measured without real
 * waiting. flagSeenBy reads the ephemeralFlag the backend reports to a given viewer, and becomeVip
 * pays a VIP order and refreshes the app's stored user.
 */
package com.gardevex.yipaijihe.new_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.yipaijihe.AppStart;
import com.gardevex.yipaijihe.new_ui.bean.MinePageBean;
import com.gardevex.yipaijihe.server.Backend;
import com.gardevex.yipaijihe.utils.MainApplication;
import com.google.gson.Gson;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Someone's burn-after-reading photo, held to view: 6 s for a VIP, 2 s otherwise; selectPhoto records it. */
@RunWith(RobolectricTestRunner.class)
public class SeePhotoListActivityTest {
    private final AppStart app = new AppStart();

    /** A user whose photo wall holds one burn-after-reading photo. */
    private static MineUser owner() throws Exception {
        // Uploads one photo, reads its id back from the wall, and sets the photo's attribute to
        // type 1, which the viewer then labels 阅后即焚.
        MineUser owner = MineUser.signIn("阅后即焚", "女");
        owner.post("uploadUserPhotoWall", "{\"userId\":\"" + owner.userId + "\",\"type\":\"1\",\"photoList\":"
                + "[\"http://oss.service-a.example/app/seed/100000000101/photo1.png\"]}");
        String id = owner.post("getPhotoWallById", "{}").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        owner.post("updatePhotoAttribute", "{\"id\":\"" + id + "\",\"type\":\"1\"}");
        return owner;
    }

    /**
     * Opens the viewer on the owner's photos as the viewer's copy of their page holds them, with the
     * extras its callers give it (OtherHome's photo list, the chat user card).
     */
    private void openPhoto(MineUser viewer, MineUser owner) throws Exception {
        // The page is requested as the viewer, so the bean passed in carries what this viewer may
        // see, including the photo's flag.
        String page = viewer.post("getMainPageV2", "{\"visited\":\"" + owner.userId + "\"}").get("data").toString();
        // The page goes in as a MinePageBean extra, which putExtra only accepts because the bean
        // is Serializable or Parcelable; select_position is passed as the string 0.
        app.open(new Intent(RuntimeEnvironment.getApplication(), SeePhotoListActivity.class)
                .putExtra("select_position", "0")
                .putExtra("photo_wall_bean", new Gson().fromJson(page, MinePageBean.class)));
        app.play("wait:300");
    }

    private View photo(String id) {
        // A 20 ms idle lets the RecyclerView bind position 0 before its holder is read; the child
        // view is looked up by its id name under the app package.
        RecyclerView pager = (RecyclerView) app.find("photo_see_list");
        later(20);
        return pager.findViewHolderForAdapterPosition(0).itemView.findViewById(
                app.top().getResources().getIdentifier(id, "id", "com.gardevex.yipaijihe"));
    }

    private void touch(int action) {
        // Builds a single-pointer event at (10, 10) whose down time and event time are both now,
        // and sends it to the big image.
        long now = SystemClock.uptimeMillis();
        photo("big_photo_img").dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    /** Moves the main looper's clock on by exactly this much. */
    private static void later(long millis) {
        // idleFor runs every main-looper task due within the span and advances SystemClock with
        // it, so the tests control time exactly.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** How long (by the clock the countdown reads) the countdown goes on showing. */
    private long shownFor() {
        // Steps 50 ms at a time until the countdown hides or 10 s have passed; for example, a
        // countdown hidden after 2000 ms returns 2000, since the clock moves in whole steps.
        long start = SystemClock.elapsedRealtime();
        while (app.find("down_time").getVisibility() == View.VISIBLE && SystemClock.elapsedRealtime() - start < 10_000) {
            later(50);
        }
        return SystemClock.elapsedRealtime() - start;
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    /**
     * Asked as the given viewer, the same photo reports different flags: 2 to a viewer whose view
     * burned it, 1 to the owner, and 3 after a VIP viewer burns it.
     */
    private static String flagSeenBy(MineUser viewer, MineUser owner) throws Exception {
        return viewer.post("getMainPageV2", "{\"visited\":\"" + owner.userId + "\"}").getAsJsonObject("data")
                .getAsJsonArray("photoWall").get(0).getAsJsonObject().get("ephemeralFlag").getAsString();
    }

    /** A VIP order of this user, paid (only a test may pay), as the app then knows the user. */
    private static void becomeVip(MineUser user) throws Exception {
        // Places a v30 VIP order, marks the user's latest order paid in the backend, and stores
        // the refreshed page under nUserInformation so the app reads the user as VIP.
        user.post("order/placeOrderByVip", "{\"productId\":\"v30\",\"userId\":\"" + user.userId + "\"}");
        assertTrue(Backend.markPaid(Backend.lastOrder(user.userId)));
        MainApplication.getInstance().setAppKeyValue("nUserInformation", user.page().toString());
    }

    @Test
    public void heldOneSecondItShowsForTwoSecondsThenBurns() throws Exception {
        MineUser owner = owner();
        MineUser viewer = MineUser.signIn("看客", "男");
        openPhoto(viewer, owner);
        assertEquals("阅后即焚", ((TextView) photo("photo_type_tv")).getText().toString());
        assertEquals("长按任意位置查看，松开焚毁", ((TextView) photo("detailed_prompt_tv")).getText().toString());

        // The countdown stays hidden for the first 999 ms of the hold and shows 2 at 1000 ms, so
        // viewing starts only after a one-second hold.
        touch(MotionEvent.ACTION_DOWN);
        later(999);
        assertEquals(View.GONE, app.find("down_time").getVisibility());
        later(1);
        assertEquals("2", text("down_time"));
        // Measured from that moment, the countdown must hide after at least 1900 ms and before
        // 3000 ms, about its two seconds.
        long shown = shownFor();
        assertTrue(String.valueOf(shown), shown >= 1900 && shown < 3000);
        // Releasing after the countdown leaves the photo burned, with a become-VIP button whose
        // tap opens the pay page holding imgPayAction.
        touch(MotionEvent.ACTION_UP);
        app.play("wait:300");
        assertEquals("照片已焚毁", ((TextView) photo("photo_type_tv")).getText().toString());
        assertEquals(View.VISIBLE, photo("become_vip_tv").getVisibility());
        assertEquals("开通会员可再次查看焚毁的照片6秒", ((TextView) photo("detailed_prompt_tv")).getText().toString());
        photo("become_vip_tv").performClick();
        app.play("wait:300");
        assertNotNull(app.find("imgPayAction"));
        // The viewer's flag becomes 2 while the owner still sees 1; once the viewer is VIP, the
        // viewer's flag reads 1 again.
        assertEquals("2", flagSeenBy(viewer, owner));
        assertEquals("1", flagSeenBy(owner, owner));
        // As the prompt says, once a VIP the viewer may see it again.
        becomeVip(viewer);
        assertEquals("1", flagSeenBy(viewer, owner));
    }

    @Test
    public void aVipSeesItSixSecondsAndAnEarlyReleaseBurnsItToo() throws Exception {
        MineUser owner = owner();
        MineUser viewer = MineUser.signIn("会员看客", "男");
        // VIP is set before opening, so the viewer's copy of the page already reflects it.
        becomeVip(viewer);
        openPhoto(viewer, owner);

        touch(MotionEvent.ACTION_DOWN);
        later(1000);
        // For a VIP the countdown starts at 6 after the one-second hold and is still showing 4 s
        // later.
        assertEquals("6", text("down_time"));
        later(4000);
        assertEquals(View.VISIBLE, app.find("down_time").getVisibility());
        // Released before the end, the photo burns at once.
        touch(MotionEvent.ACTION_UP);
        app.play("wait:300");
        assertEquals(View.GONE, app.find("down_time").getVisibility());
        assertEquals("照片已焚毁", ((TextView) photo("photo_type_tv")).getText().toString());
        // A viewer who is already VIP gets no become-VIP button, and the backend reports the flag
        // as 3.
        assertEquals(View.GONE, photo("become_vip_tv").getVisibility());
        assertEquals("3", flagSeenBy(viewer, owner));
    }
}
