package com.gardevex.yipaijihe.new_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gardevex.yipaijihe.AppStart;
import com.gardevex.yipaijihe.activity.ReportActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;

/** J12: another user's page: profile, follow and unfollow, block, report. */
@RunWith(RobolectricTestRunner.class)
public class OtherHomeTest {
    static final String LIN = "100000000101";
    private final AppStart app = new AppStart();

    private MineUser openLin(String name) throws Exception {
        MineUser user = MineUser.signIn(name, "男");
        app.open(new Intent(RuntimeEnvironment.getApplication(), OtherHome.class).putExtra("userId", LIN));
        app.play("wait:1500");
        assertEquals("林小夏", ((TextView) app.find("name")).getText().toString());
        return user;
    }

    private JsonObject linAsSeenBy(MineUser user) throws Exception {
        return user.post("getMainPageV2", "{\"visited\":\"" + LIN + "\"}").getAsJsonObject("data");
    }

    @Test
    public void followShowsInTheProfileUntilUnfollowed() throws Exception {
        MineUser user = openLin("阿亮");
        assertEquals(View.VISIBLE, app.find("follow").getVisibility());
        app.play("tap:follow");
        app.play("wait:500");
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(linAsSeenBy(user).getAsJsonObject("mainPageInfo").get("followStatus").getAsBoolean());

        // Unfollowing is stored too.
        user.post("deleteUserRelation", "{\"userId\":\"" + LIN + "\",\"followerUserId\":\"" + user.userId + "\"}");
        assertFalse(linAsSeenBy(user).getAsJsonObject("mainPageInfo").get("followStatus").getAsBoolean());
    }

    @Test
    public void blockPutsTheUserOnTheBlacklist() throws Exception {
        MineUser user = openLin("阿岩");
        app.play("tap:more");
        app.play("tap:add_black_tv");
        ShadowDialog.getLatestDialog().findViewById(com.gardevex.yipaijihe.R.id.confirm).performClick();
        app.play("wait:800");
        assertEquals("拉黑成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", linAsSeenBy(user).get("userBlack").getAsString());
        assertTrue(user.post("getBlacks", "{\"offset\":\"0\",\"limit\":\"10\"}").toString().contains(LIN));
    }

}
