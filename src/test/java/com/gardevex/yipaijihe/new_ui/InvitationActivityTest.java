/*
 * Loads the invitation page and calls its JavaScript bridge object directly, as the page's script
 * would, to open the poster screen. The test then checks that every poster carries the share link
 * the backend returns for the signed-in user, and that a QR image was drawn. Sharing to WeChat
 * only shows a toast, because the test device has no WeChat app.
 */
package com.gardevex.yipaijihe.new_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;

import com.gardevex.yipaijihe.AppStart;
import com.gardevex.yipaijihe.bean.ShareImgsBean;
import com.gardevex.yipaijihe.new_ui.util.MyObj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The invitation page's bridge opens the posters with the user's QR link; WeChat sharing finds no app. */
@RunWith(RobolectricTestRunner.class)
public class InvitationActivityTest {
    private final AppStart app = new AppStart();

    @Test
    public void theBridgeOpensThePostersWithTheUsersLink() throws Exception {
        MineUser user = MineUser.signIn("小丁", "男");
        app.open(new Intent(RuntimeEnvironment.getApplication(), InvitationActivity.class)
                .putExtra("url", "http://oss.service-b.example/invite.html?place=1").putExtra("title", "邀请好友"));
        ((MyObj) shadowOf((WebView) app.find("webView")).getJavascriptInterface("jsto")).show("qrShare");
        // The bridge call loads the posters asynchronously; the wait lets QrShareActivity open and
        // fill them.
        app.play("wait:1500");

        QrShareActivity share = (QrShareActivity) app.top();
        String link = user.post("shareChannel", "{}").get("data").getAsString();
        // There are three posters, and each has codeData equal to the user's share link.
        assertEquals(3, share.getDataBean().getData().size());
        for (ShareImgsBean.DataBean poster : share.getDataBean().getData()) {
            assertEquals(link, poster.getCodeData());
        }
        assertNotNull(((ImageView) app.find("QrImg")).getDrawable());

        app.play("tap:wx_share");
        app.play("wait:1500");
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
    }
}
