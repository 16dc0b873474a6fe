/*
 * Seeds a user's photo wall through the backend, then opens the user's own album
 * (PhotoWallActivity with isOpenPhoto set to 1) and taps the first cell to reach
 * MinePhotoWallActivity. Controls in the viewer are looked up by id name inside the first page of
 * worldRecyclerView. One test turns on burn-after-reading for the first photo, checks the backend
 * flags and the icon after reopening, and sees the plain delete prompt. The other deletes the only
 * photo after the last-verified-photo warning and finds the album empty.
 */
package com.gardevex.yipaijihe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.yipaijihe.AppStart;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.new_ui.MineUser;
import com.gardevex.yipaijihe.new_ui.PhotoWallActivity;
import com.gardevex.yipaijihe.new_ui.PhotoWallActivityTest;
import com.google.gson.JsonArray;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** One's own photo in the full-screen viewer: burn-after-reading switch and delete. */
@RunWith(RobolectricTestRunner.class)
public class MinePhotoWallActivityTest {
    private static final String SEED_PHOTO = "http://oss.service-a.example/app/seed/100000000101/photo1.png";
    private final AppStart app = new AppStart();

    /**
     * Signs in a new user and uploads the same seed photo count times, one request per photo, each
     * with type 1.
     */
    private MineUser withPhotos(int count) throws Exception {
        MineUser user = MineUser.signIn("墙主", "女");
        for (int i = 0; i < count; i++) {
            user.post("uploadUserPhotoWall", "{\"userId\":\"" + user.userId + "\",\"type\":\"1\",\"photoList\":[\"" + SEED_PHOTO + "\"]}");
        }
        return user;
    }

    /** Opens the own album and taps its first photo. */
    private void openFirstPhoto() throws Exception {
        // Reuses the album when it is already on top, as it is after going back from the viewer;
        // otherwise it opens the album.
        if (!(app.top() instanceof PhotoWallActivity)) {
            app.open(new Intent(RuntimeEnvironment.getApplication(), PhotoWallActivity.class).putExtra("isOpenPhoto", "1"));
        }
        // The cell lookup is shared with PhotoWallActivityTest.
        PhotoWallActivityTest.cell(app, 0).performClick();
        app.play("wait:300");
        assertTrue(app.top() instanceof MinePhotoWallActivity);
    }

    /**
     * Idles the main looper for 100 ms so the pager can bind its first page, then resolves the id
     * name through the app's resources. Only page 0 is ever read.
     */
    private View page(String id) {
        RecyclerView pager = (RecyclerView) app.find("worldRecyclerView");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return pager.findViewHolderForAdapterPosition(0).itemView.findViewById(
                app.top().getResources().getIdentifier(id, "id", "com.gardevex.yipaijihe"));
    }

    /**
     * Entry 0 of this array matches the first cell in the album, as the flag checks below rely on.
     */
    private static JsonArray wall(MineUser user) throws Exception {
        return user.post("getPhotoWallById", "{}").getAsJsonArray("data");
    }

    @Test
    public void burnAfterReadingIsSetAndShowsAfterReload() throws Exception {
        MineUser user = withPhotos(2);
        openFirstPhoto();
        // The icon is identified by the drawable resource it was created from: the false image
        // before the switch, the true image after the reload.
        assertEquals(R.mipmap.see_detail_check_flase, shadowOf(((ImageView) page("is_see_detail")).getDrawable()).getCreatedFromResId());
        page("is_see_detail").performClick();
        app.play("wait:500");
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", wall(user).get(0).getAsJsonObject().get("ephemeralFlag").getAsString());
        // Only the tapped photo is flagged; the second one keeps 0.
        assertEquals("0", wall(user).get(1).getAsJsonObject().get("ephemeralFlag").getAsString());

        // Back returns to the album, so openFirstPhoto taps its first cell again without opening
        // the album anew.
        app.play("back");
        openFirstPhoto();
        assertEquals(R.mipmap.see_detail_check_true, shadowOf(((ImageView) page("is_see_detail")).getDrawable()).getCreatedFromResId());
        // With another verified photo left, deleting asks plainly.
        page("delete").performClick();
        app.play("wait:300");
        assertEquals("确定要删除吗？", ((TextView) app.find("deleteImgTitle")).getText().toString());
    }

    @Test
    public void deletingTheLastVerifiedPhotoWarnsThenEmptiesTheAlbum() throws Exception {
        // With a single photo, that photo is the last verified one, so delete shows the long
        // warning.
        MineUser user = withPhotos(1);
        openFirstPhoto();
        page("delete").performClick();
        app.play("wait:300");
        assertEquals("确定要删除最后一张认证照吗?删除后将丢失认证状态需要重新上传本人照片恢复认证标识! !",
                ((TextView) app.find("deleteImgTitle")).getText().toString());
        app.play("tap:confirm");
        app.play("wait:800");
        assertEquals(0, wall(user).size());
        assertTrue(app.top() instanceof PhotoWallActivity);
        // The album's adapter data is read directly to confirm it emptied after the delete.
        assertEquals(0, ((PhotoWallActivity) app.top()).photoWallDetailAdapter.getAdapterData().size());
    }
}
