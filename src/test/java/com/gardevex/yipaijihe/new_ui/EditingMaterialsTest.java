/*
 * Drives the profile edit screen with AppStart's scripted taps and typing, then checks both the
 * views and the backend page that MineUser fetches. Each test signs in first, because
 * MineUser.signIn stores the token and profile that the screen loads. Edits reach the backend only
 * after tapping save, so every backend check comes after a save and a wait. Reopening the screen
 * afterwards shows that the values came back from the backend and were not just kept in the old
 * screen. Two pickers have a limit: the city picker refuses a fourth city and the dislike picker a
 * fourth tag, and both keep the first three for confirm.
 */
package com.gardevex.yipaijihe.new_ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.yipaijihe.AppStart;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The profile editor saves each change with saveMyInfo, and it shows again after a reload. */
@RunWith(RobolectricTestRunner.class)
public class EditingMaterialsTest {
    private final AppStart app = new AppStart();

    /**
     * Reads the text of the TextView found under this id name; a view of another kind makes the
     * cast throw ClassCastException.
     */
    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    /** Taps the list row that shows this text. */
    private void tapText(String shown) throws Exception {
        // The matched view is often a plain label inside the row, so climbing the parents until
        // one has a click listener reaches the row itself, and the tap lands where a finger would.
        View view = PhotoWallActivityTest.findText(app.top().getWindow().getDecorView(), shown);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        app.play("wait:300");
    }

    @Test
    public void editsAreSavedAndShownAfterReload() throws Exception {
        MineUser user = MineUser.signIn("旧名", "女");
        app.open(new Intent(RuntimeEnvironment.getApplication(), EditingMaterials.class));
        assertEquals("旧名", text("name"));

        app.play("tap:name");
        assertTrue(app.top() instanceof EditingNameActivity);
        // Two spaces count as empty: the save below is refused with the nickname toast and the
        // editor stays open for the second attempt.
        app.play("type:editText=  ");
        app.play("tap:save");
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        app.play("type:editText=新昵称");
        app.play("tap:save");
        assertTrue(app.top() instanceof EditingMaterials);
        assertEquals("新昵称", text("name"));

        app.play("tap:city");
        assertTrue(app.top() instanceof SelectDataCityActivity);
        for (String city : new String[]{"北京", "成都", "广州"}) tapText(city);
        ((RecyclerView) app.find("rv_list")).scrollToPosition(3);
        // Scrolling to position 3 and then waiting lays out rows further down, so the next city
        // exists as a view that tapText can find.
        app.play("wait:300");
        tapText("杭州");
        // The fourth pick is refused, and confirm then joins the three kept cities with commas.
        assertEquals("最多选择3个城市", ShadowToast.getTextOfLatestToast());
        app.play("tap:tv_confirm");
        assertEquals("北京,成都,广州", text("city"));

        app.play("tap:heightText");
        // Confirming without scrolling the picker gives 165cm, not the 170cm saved at sign-in.
        app.play("tap:determine_tv");
        assertEquals("165cm", text("heightText"));

        app.play("tap:save");
        // Saving is asynchronous; the wait lets the save reach the backend before the page is
        // read.
        app.play("wait:3000");
        JsonObject page = user.page();
        assertEquals("新昵称", page.getAsJsonObject("mainPageInfo").get("name").getAsString());
        assertEquals("165cm", page.getAsJsonObject("mainPageInfo").get("height").getAsString());
        assertEquals("北京,成都,广州", page.get("datingCity").getAsString());

        // A fresh screen has to load the saved values, which shows they were stored and not only
        // kept in the old views.
        app.open(new Intent(RuntimeEnvironment.getApplication(), EditingMaterials.class));
        assertEquals("新昵称", text("name"));
        assertEquals("北京,成都,广州", text("city"));
        assertEquals("165cm", text("heightText"));
    }

    @Test
    public void theEditPageOpensForASeedUserFromSettings() throws Exception {
        // A seed user's profile already has seeking tags; the screen is reached through Mine, then
        // settings, then edit.
        SignIn.asSeedUser(app, "13800000101");
        app.play("tap:mineButton");
        app.play("wait:1500");
        app.play("tap:itemSetting");
        app.play("tap:editData");
        app.play("wait:1000");
        assertTrue(app.top() instanceof EditingMaterials);
        // The stored tags are shown joined with slashes.
        assertEquals("旅行/摄影/看电影", text("seeking"));
    }

    @Test
    public void aPickedAvatarIsUploadedSavedAndShownAfterReload() throws Exception {
        MineUser user = MineUser.signIn("换头像", "女");
        app.open(new Intent(RuntimeEnvironment.getApplication(), EditingMaterials.class));
        app.play("tap:face");
        app.play("tap:determine_tv");
        // Picks a file through the app's picker; the returned file is kept so its bytes can be
        // compared with the upload.
        File photo = app.pick(0, "avatar.png").get(0);
        app.play("wait:3000");
        assertTrue(app.top() instanceof EditingMaterials);

        app.play("tap:save");
        // The screen reuses a profile fetched less than 3 s before; the reload below fetches it anew.
        app.play("wait:3100");
        String url = user.page().getAsJsonObject("mainPageInfo").get("headImg").getAsString();
        // The message argument prints the URL when it lacks the storage prefix.
        assertTrue(url, url.startsWith("http://oss.service-a.example/app/userinfo/"));
        // Downloads the stored image; equal bytes show that the upload kept the picked file
        // unchanged.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }
        app.open(new Intent(RuntimeEnvironment.getApplication(), EditingMaterials.class));
        // Reading the loaded user object checks that the new head image URL came back from the
        // backend after the reload.
        assertEquals(url, ((EditingMaterials) app.top()).getUserInformation().getMainPageInfo().getHeadImg());
    }

    @Test
    public void aTapPastTheLimitKeepsThePicksForConfirm() throws Exception {
        MineUser.signIn("拒绝", "女");
        app.open(new Intent(RuntimeEnvironment.getApplication(), EditingMaterials.class));
        app.play("tap:getUnlike");
        // Taps the first four picker rows, so the fourth goes past the limit of three.
        for (int i = 0; i < 4; i++) {
            AppStart.shown((RecyclerView) app.find("pickerRecyclerView"), i).performClick();
            app.play("wait:300");
        }
        assertEquals("最多选择3个", ShadowToast.getTextOfLatestToast());
        app.play("tap:determine_tv");
        // Confirm keeps the first three rows' tags, joined with slashes.
        assertEquals("骚扰/涩涩/口嗨", text("getUnlike"));
    }
}
