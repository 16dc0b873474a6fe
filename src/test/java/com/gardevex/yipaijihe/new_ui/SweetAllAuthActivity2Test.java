/*
 * Tests popularity verification. verified gives a user who has passed the real-person check and
 * stores that user in the app, pick taps an image slot and answers the picker, and pickVideo goes
 * through the video dialog. The first test fills three photos and an 8 s video, commits, and
 * checks the finish page and the stored application as another user sees it. The second test
 * checks the gate before the real-person check, the three-photo minimum and the 5 s video minimum.
 */
package com.gardevex.yipaijihe.new_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gardevex.yipaijihe.AppStart;
import com.gardevex.yipaijihe.utils.MainApplication;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Popularity verification: three photos and a video of 5 s or more, stored by uploadTangquan. */
@RunWith(RobolectricTestRunner.class)
public class SweetAllAuthActivity2Test {
    private final AppStart app = new AppStart();

    /** A new user who has passed the real-person check (getAliAuthToken, then updateUserAuth). */
    static MineUser verified(String name, String sex) throws Exception {
        // Sends the auth-token request and updateUserAuth with the user's current avatar as the
        // face image, then writes the refreshed page under nUserInformation so the app sees the
        // user as verified; PopularityVoteActivityTest also calls this to make an applicant.
        MineUser user = MineUser.signIn(name, sex);
        String head = user.page().getAsJsonObject("mainPageInfo").get("headImg").getAsString();
        user.post("getAliAuthToken", "{\"imgUrl\":\"" + head + "\"}");
        user.post("updateUserAuth", "{\"userId\":\"" + user.userId + "\",\"imgUrl\":\"" + head + "\"}");
        MainApplication.getInstance().setAppKeyValue("nUserInformation", user.page().toString());
        return user;
    }

    /** Taps the view and answers the picker it opens with one file of the given length (ms, for a video). */
    private File pick(String id, String name, long duration) throws Exception {
        // The duration is passed on to app.pick; image picks pass 0.
        app.play("tap:" + id);
        return answer(name, duration);
    }

    private File answer(String name, long duration) throws Exception {
        return app.pick(duration, name).get(0);
    }

    private void pickVideo(String name, long duration) throws Exception {
        // The video view opens a dialog whose 上传视频 row, found and clicked by tapDialogText, leads
        // to the picker.
        app.play("tap:video_view");
        PhotoWallActivityTest.tapDialogText("上传视频");
        app.play("wait:300");
        answer(name, duration);
    }

    @Test
    public void aCompleteApplicationIsUploadedAndStored() throws Exception {
        MineUser user = verified("人气王", "女");
        app.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        app.play("tap:mineButton");
        app.play("wait:1500");
        app.play("tap:myCertification");
        assertTrue(app.top() instanceof CertificationCenterActivity);
        app.play("tap:popularityAuth");
        assertTrue(app.top() instanceof SweetAllAuthActivity2);
        assertEquals("人气认证", ((TextView) app.find("titleValue")).getText().toString());

        // Each slot is tapped and answered in turn; the 8000 ms video passes the length check, so
        // its delete button shows.
        pick("imageView1", "a.jpg", 0);
        pick("imageView2", "b.jpg", 0);
        pick("imageView3", "c.jpg", 0);
        pickVideo("me.mp4", 8000);
        assertEquals(View.VISIBLE, app.find("video_view_del").getVisibility());
        app.play("tap:commitButton");
        app.play("wait:4000");
        // After the 4000 ms wait, SweetAuthFinishActivity must be on top with the same title.
        assertTrue(app.top() instanceof SweetAuthFinishActivity);
        assertEquals("人气认证", ((TextView) app.find("titleValue")).getText().toString());

        // After the commit, tangquanStatus reads 1, against 0 when nothing was stored. A second
        // user then lists open applications and finds only this one, with three photos and a
        // video.
        assertEquals("1", user.page().get("tangquanStatus").getAsString());
        MineUser voter = MineUser.signIn("评委", "男");
        JsonArray open = voter.post("popular/getVotePopular", "{\"limit\":\"10\",\"page\":\"1\"}").getAsJsonArray("data");
        assertEquals(1, open.size());
        JsonObject application = open.get(0).getAsJsonObject();
        assertEquals(user.userId, application.get("userId").getAsString());
        assertEquals(3, application.getAsJsonArray("tangquanPics").size());
        assertTrue(application.getAsJsonArray("tangquanPics").get(0).getAsString().startsWith("http://oss.service-a.example/app/auth/"));
        assertTrue(application.get("video").getAsString().startsWith("http://oss.service-a.example/app/popularityAuth/"));
    }

    @Test
    public void photosAndALongEnoughVideoAreRequiredAfterTheRealPersonCheck() throws Exception {
        MineUser.signIn("未认证", "女");
        app.open(new Intent(RuntimeEnvironment.getApplication(), CertificationCenterActivity.class));
        app.play("tap:popularityAuth");
        // Without the real-person check, popularityAuth only shows a toast and the certification
        // center stays on top.
        assertEquals("人气认证前，先通过真人认证", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof CertificationCenterActivity);

        MineUser user = verified("待认证", "女");
        // Opens the page directly with the type extra 1 for a verified user.
        app.open(new Intent(RuntimeEnvironment.getApplication(), SweetAllAuthActivity2.class).putExtra("type", "1"));
        pick("imageView1", "a.jpg", 0);
        pick("imageView2", "b.jpg", 0);
        app.play("tap:commitButton");
        // Committing with only two photos is refused with the three-photo message.
        assertEquals("至少上传三张照片", ShadowToast.getTextOfLatestToast());

        pick("imageView3", "c.jpg", 0);
        // A 4999 ms video is 1 ms under the 5 s minimum, so it is rejected and its delete button
        // stays hidden; commit then asks for the video, and tangquanStatus stays 0.
        pickVideo("short.mp4", 4999);
        assertEquals("视频时长过短", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, app.find("video_view_del").getVisibility());
        app.play("tap:commitButton");
        assertEquals("请上传本人介绍视频", ShadowToast.getTextOfLatestToast());
        assertEquals("0", user.page().get("tangquanStatus").getAsString());
    }
}
