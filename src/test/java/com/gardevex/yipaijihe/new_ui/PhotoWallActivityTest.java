/*
 * Drives the own photo wall end to end under Robolectric. One test opens the wall from the Mine
 * tab, picks an image through the add cell's dialog, and checks the server list, the stored bytes
 * and the adapter. It then deletes the image by long press, closes the album, and reopens the wall
 * to see that the setting was kept. The other test refuses the permissions and checks that the
 * picker stays closed. The static helpers are shared with other tests: findText walks a view tree,
 * tapDialogText climbs from the found text to a clickable ancestor, and cell idles the main looper
 * before reading a bound grid cell.
 */
package com.gardevex.yipaijihe.new_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.yipaijihe.AppStart;
import com.gardevex.yipaijihe.R;
import com.google.gson.JsonArray;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The own photo wall from the Mine tab: add a photo, delete it, set who may see the album. */
@RunWith(RobolectricTestRunner.class)
public class PhotoWallActivityTest {
    /**
     * JUnit builds a fresh instance for each test method, so each test gets its own app driver;
     * screens and dialogs are reached through it and through Robolectric statics.
     */
    private final AppStart app = new AppStart();

    /** Taps the row of the open dialog that shows this text. */
    static void tapDialogText(String shown) {
        // Only the latest dialog's window is searched, so a dialog must already be showing; if the
        // text is absent, findText returns null and the loop below throws a NullPointerException.
        View view = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), shown);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /**
     * Depth-first, with children in index order; returns the first TextView whose whole text
     * equals shown (an exact match, not a substring), or null when no view matches.
     */
    static View findText(View view, String shown) {
        if (view instanceof TextView && shown.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), shown);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The grid cell at this position (the first empty one is the add button). */
    public static View cell(AppStart app, int position) {
        // Position 0 is the add cell on an empty wall, which is why the first test taps it before
        // any photo exists.
        RecyclerView grid = (RecyclerView) app.find("photoWallRecyclerView");
        // Lets the grid lay out (and bind) what the last reload handed it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so only
        // cells bound after the idle can be fetched; the returned view is the cell's image child,
        // the one the tests click and long-click.
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.image);
    }

    /**
     * The waits let the Mine tab load before its photo-wall row is tapped, and the final assertion
     * stops the test at once if the row led to some other screen.
     */
    private void openFromMineTab() throws Exception {
        app.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        app.play("tap:mineButton");
        app.play("wait:1500");
        app.play("tap:itemPhotoWall");
        app.play("wait:500");
        assertTrue(app.top() instanceof PhotoWallActivity);
    }

    /**
     * Reads the wall straight from the backend as this user; the tests compare its size with the
     * adapter's so that server and screen must agree.
     */
    private static JsonArray wall(MineUser user) throws Exception {
        return user.post("getPhotoWallById", "{}").getAsJsonArray("data");
    }

    @Test
    public void aPickedPhotoIsAddedThenDeletedAndTheAlbumClosed() throws Exception {
        MineUser user = MineUser.signIn("相册主", "女");
        // Storage and camera permissions are granted up front so the picker opens without a
        // permission request; the second test instead answers that request with a denial.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        openFromMineTab();

        // Tapping cell 0 on the empty wall opens the add dialog, whose 选择照片 row leads to the
        // picker.
        cell(app, 0).performClick();
        app.play("wait:300");
        tapDialogText("选择照片");
        app.play("wait:300");
        // The picked File is kept so its length can later be compared with the bytes that were
        // uploaded.
        File photo = app.pick(0, "wall.png").get(0);
        app.play("wait:3000");
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, wall(user).size());
        String url = wall(user).get(0).getAsJsonObject().get("imgUrl").getAsString();
        assertTrue(url, url.startsWith("http://oss.service-a.example/app/photowall/"));
        // Downloads the stored image and compares the byte count with the local file, so a partial
        // upload fails here.
        try (InputStream in = new URL(url).openStream()) {
            assertEquals(photo.length(), in.readAllBytes().length);
        }
        // The screen's adapter must hold the same single entry the server returned.
        assertEquals(1, ((PhotoWallActivity) app.top()).photoWallDetailAdapter.getAdapterData().size());

        // A long press on the now-filled cell 0 opens the delete confirmation, whose title is
        // checked before confirm is tapped.
        cell(app, 0).performLongClick();
        app.play("wait:600");
        assertEquals("确定删除这张照片或视频吗？", ((TextView) app.find("title")).getText().toString());
        app.play("tap:confirm");
        app.play("wait:800");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, wall(user).size());
        assertEquals(0, ((PhotoWallActivity) app.top()).photoWallDetailAdapter.getAdapterData().size());

        // Opens the album-visibility options and picks the closed one; the backend page then
        // reports isOpenPhoto as 0.
        app.play("tap:photo_authority");
        app.play("tap:photo_close_ll");
        app.play("wait:500");
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0", user.page().get("isOpenPhoto").getAsString());

        // Back on the Mine tab (reloaded), the album opens again with its setting closed.
        app.play("back");
        app.play("back");
        app.play("wait:1500");
        app.play("tap:itemPhotoWall");
        app.play("wait:500");
        app.play("tap:photo_authority");
        // Under Robolectric a drawable is identified by the resource it was created from, so the
        // selected mark is checked through getCreatedFromResId.
        assertEquals(R.mipmap.data_filling_pay_select,
                shadowOf(((ImageView) app.find("photo_close_img")).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void deniedPermissionsKeepThePickerClosed() throws Exception {
        MineUser.signIn("没权限", "女");
        // Opens the wall directly with isOpenPhoto 1 and grants no permissions, so choosing a
        // photo must first request them.
        app.open(new Intent(RuntimeEnvironment.getApplication(), PhotoWallActivity.class).putExtra("isOpenPhoto", "1"));
        for (String permission : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}) {
            // Each permission is marked as one that should show a rationale; none is granted.
            shadowOf(app.top().getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        cell(app, 0).performClick();
        app.play("wait:300");
        tapDialogText("选择照片");
        app.play("wait:300");
        // Answers the activity's own request with PERMISSION_DENIED for every permission it asked
        // for and with the same request code, as the system would after a refusal.
        ShadowActivity.PermissionsRequest request = shadowOf(app.top()).getLastRequestedPermission();
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        app.top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        app.play("wait:300");
        // The toast asks for the permissions first, and the wall stays on top, so no picker was
        // launched.
        assertEquals("允许权限后才能使用", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof PhotoWallActivity);
    }
}
