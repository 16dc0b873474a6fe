/*
 * Drives the whole new-user profile flow and checks it lands on Home with the saved name, sex and
 * avatar. At each screen confirm is first tapped with data missing, and confirmRefused asserts the
 * expected toast and that the same activity instance stays on top. item taps a list row through
 * the first clickable view found depth-first. Permission answers are delivered by calling
 * onRequestPermissionsResult on the last fragment of the profile screen. Denied leads to a random
 * avatar from the server; granted leads to the gallery pick and OSS upload.
 */
package com.gardevex.yipaijihe.new_ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.yipaijihe.AppStart;
import com.gardevex.yipaijihe.activity.MainActivityTest;
import com.gardevex.yipaijihe.new_ui.bean.MinePageBean;
import com.gardevex.yipaijihe.utils.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;


/** A new user fills the registration profile, steps 00 to 15, and reaches Home. */
@RunWith(RobolectricTestRunner.class)
public class DataFillingActivity11Test {
    private final AppStart app = new AppStart();

    /** Taps the first view of a list row that listens for clicks (the row itself or its label). */
    private void item(String list, int position) throws Exception {
        // AppStart.shown gives the view laid out at the position. The short wait lets any screen
        // change caused by the click settle.
        RecyclerView recycler = (RecyclerView) app.find(list);
        clickable(AppStart.shown(recycler, position)).performClick();
        app.play("wait:300");
    }

    /**
     * Depth-first search. The view itself wins if it has a click listener; otherwise its children
     * are tried in order and the first hit is returned. Null means nothing in the subtree listens,
     * so a row whose only listener sits on its label yields that label.
     */
    private static View clickable(View view) {
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private void confirmRefused(String toast) throws Exception {
        Activity screen = app.top();
        app.play("tap:tv_confirm");
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // Identity is compared, not type, so a refusal that replaced the screen with a fresh
        // instance of the same activity would still fail.
        assertTrue(app.top() == screen);
    }

    @Test
    public void aNewUserFillsTheProfileAndReachesHome() throws Exception {
        MainActivityTest.signIn(app, "13900000501");
        assertTrue(app.top() instanceof DataFillingActivity00);
        app.play("tap:tv_confirm");
        app.play("tap:determine");
        assertTrue(app.top() instanceof DataFillingActivity11);

        Activity profile = app.top();
        confirmRefused("请选择头像");
        // The person refuses storage access: the app takes a random avatar from the server.
        app.play("tap:iv_img");
        java.util.List<androidx.fragment.app.Fragment> asked = ((androidx.fragment.app.FragmentActivity) profile).getSupportFragmentManager().getFragments();
        // The last fragment in the manager is taken as the one that asked. -1 for both permissions
        // is PackageManager.PERMISSION_DENIED, which sends the screen to the server's random
        // avatar.
        asked.get(asked.size() - 1).onRequestPermissionsResult(42, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1, -1});
        app.play("wait:500");
        confirmRefused("请输入昵称");
        app.play("type:et_nickname=小林");
        app.play("tap:ll_age");
        app.play("tap:commit");
        // The year the picker shows at its centre is the one taken.
        assertEquals((java.time.Year.now().getValue() - 26) + "-01-01", ((android.widget.TextView) app.find("tv_age")).getText().toString());
        app.play("tap:ll_city");
        assertTrue(app.top() instanceof SelectCityActivity);
        item("city_list", 0);
        assertTrue(app.top() == profile);
        confirmRefused("请选择身高体重");
        app.play("tap:ll_height");
        app.play("tap:commit");
        assertTrue(app.top() instanceof DataFillingActivity03);
        app.play("tap:commit");
        confirmRefused("请选择职业");
        app.play("tap:ll_zy");
        app.play("tap:commit");
        // Committing the occupation screen before choosing a row is refused with its own toast.
        // The row tap after it lets commit return to the profile.
        assertEquals("请选择你的职业", ShadowToast.getTextOfLatestToast());
        item("recyclerView2", 0);
        app.play("tap:commit");
        assertTrue(app.top() == profile);
        app.play("tap:tv_confirm");

        assertTrue(app.top() instanceof DataFillingActivity12);
        confirmRefused("请选择关系");
        item("rvList", 0);
        app.play("tap:tv_confirm");
        assertTrue(app.top() instanceof DataFillingActivity13);
        confirmRefused("请选择我的形容词");
        // Six taps on a list capped at five. The sixth is refused with the limit toast, and
        // confirm still goes through with the earlier picks.
        for (int i = 0; i < 6; i++) item("rvList", i);
        assertEquals("最多选择5个我的形容词", ShadowToast.getTextOfLatestToast());
        app.play("tap:tv_confirm");
        assertTrue(app.top() instanceof DataFillingActivity14);
        confirmRefused("请选择我喜欢");
        // Same cap check with a limit of three: the fourth tap is refused.
        for (int i = 0; i < 4; i++) item("rvList", i);
        assertEquals("最多选择3个我喜欢", ShadowToast.getTextOfLatestToast());
        app.play("tap:tv_confirm");
        assertTrue(app.top() instanceof DataFillingActivity15);
        confirmRefused("请选择我拒绝");
        item("rvList", 0);
        app.play("tap:tv_confirm");
        app.play("wait:1500");

        assertTrue(app.top() instanceof HomeActivity);
        // The page the backend stored from saveMyInfo, as getMainPage returned it.
        MinePageBean page = ((BaseActivity) app.top()).getUserInformation();
        assertEquals("小林", page.getMainPageInfo().getName());
        assertEquals("男", page.getMainPageInfo().getSex());
        assertTrue(page.getMainPageInfo().getHeadImg().startsWith("http"));
    }

    /** With storage allowed, the picked and cropped photo is uploaded to OSS and is the avatar that confirm accepts. */
    @Test
    public void aPickedAvatarIsUploadedToOss() throws Exception {
        MainActivityTest.signIn(app, "13900000502");
        app.open(new Intent(RuntimeEnvironment.getApplication(), DataFillingActivity11.class));
        DataFillingActivity11 profile = (DataFillingActivity11) app.top();
        app.play("tap:iv_img");
        java.util.List<androidx.fragment.app.Fragment> asked = profile.getSupportFragmentManager().getFragments();
        // 0 for both permissions is PERMISSION_GRANTED, so the screen leaves for the picker
        // instead of fetching a random avatar.
        asked.get(asked.size() - 1).onRequestPermissionsResult(42, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0, 0});
        app.play("wait:300");
        assertTrue(app.top() != profile);
        File photo = app.pick(0, "avatar.png").get(0);
        app.play("wait:3000");

        // After the pick the profile is back on top. getImgUrl holds the uploaded file's URL,
        // whose bytes must match the picked file.
        assertTrue(app.top() == profile);
        assertTrue(profile.getImgUrl(), profile.getImgUrl().startsWith("http://oss.service-a.example/app/userinfo/"));
        try (InputStream in = new URL(profile.getImgUrl()).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }
        // With an avatar now set, confirm's first refusal moves on to the missing nickname.
        confirmRefused("请输入昵称");
    }
}
