/*
 * Covers the settings screen and its account flows, each test signing in a fresh user through
 * MineUser first. One reaches settings from the Mine tab and walks a table of row id, label and
 * target screen, going back after each. Another changes the password through the slider and SMS
 * code and proves it with a server login. The last two delete the account after two confirmations
 * or back out of it, checked against the server and Backend's phone-to-user lookup.
 */
package com.gardevex.yipaijihe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardevex.yipaijihe.AppStart;
import com.gardevex.yipaijihe.new_ui.BlackListActivity;
import com.gardevex.yipaijihe.new_ui.EditingMaterials;
import com.gardevex.yipaijihe.new_ui.HomeActivity;
import com.gardevex.yipaijihe.new_ui.LoginActivity;
import com.gardevex.yipaijihe.new_ui.MineUser;
import com.gardevex.yipaijihe.new_ui.util.MyVerify;
import com.gardevex.yipaijihe.server.Backend;
import com.gardevex.yipaijihe.utils.MainApplication;
import com.thirdgoddess.tnt.encryption.SHA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings rows open their screens; the password is changed with an SMS code; deleting
 * the account takes two confirmations.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private final AppStart app = new AppStart();

    private void openSettings() throws Exception {
        app.open(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
    }

    @Test
    public void eachRowShowsItsWordAndOpensItsScreen() throws Exception {
        MineUser user = MineUser.signIn("小设", "女");
        // The user's page data is put into the app store under nUserInformation before
        // HomeActivity opens.
        MainApplication.getInstance().setAppKeyValue("nUserInformation", user.page().toString());
        app.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        app.play("tap:mineButton");
        app.play("wait:1500");
        app.play("tap:itemSetting");
        assertTrue(app.top() instanceof SettingActivity);
        // Each row is id, label and target class; the label is read from the row's first child,
        // and after each tap the back press must return to settings.
        Object[][] rows = {
                {"blacklist", "黑名单", BlackListActivity.class},
                {"privacySetting", "隐私设置", PrivacySettingsActivity.class},
                {"editData", "资料编辑", EditingMaterials.class},
                {"messageNotification", "消息通知", NotificationSettingActivity.class},
                {"security", "账号安全", AccountSecurityActivity.class},
                {"about", "关于我们", AboutUsActivity.class},
                {"bugFeedback", "反馈", BugCommitActivity.class}};
        for (Object[] row : rows) {
            assertEquals(row[1], ((TextView) ((ViewGroup) app.find((String) row[0])).getChildAt(0)).getText().toString());
            app.play("tap:" + row[0]);
            app.play("wait:800");
            assertEquals(row[2], app.top().getClass());
            // Two targets get one more check: the security screen shows the signed-in phone, and
            // the about screen shows version text "V1.0".
            if (row[2] == AccountSecurityActivity.class) {
                assertEquals(user.phone, ((TextView) app.find("phone")).getText().toString());
            } else if (row[2] == AboutUsActivity.class) {
                assertEquals("V1.0", ((TextView) app.find("version")).getText().toString());
            }
            // The back press is sent to the activity directly, then a 300 ms wait, before settings
            // must be on top again; the row id is the failure message.
            app.top().onBackPressed();
            app.play("wait:300");
            assertEquals(row[0] + "", SettingActivity.class, app.top().getClass());
        }
    }

    @Test
    public void theSmsCodeSetsANewPassword() throws Exception {
        MineUser user = MineUser.signIn("小密", "女");
        app.open(new Intent(RuntimeEnvironment.getApplication(), AccountSecurityActivity.class));
        app.play("tap:updatePassword");
        app.play("tap:getVe");
        // The slider page answers through its bridge, as its script does when the slide is done.
        new MyVerify(app.top()).getSlideData("token", "session", "sig");
        app.play("wait:500");
        assertTrue(app.top() instanceof UpDatePasswordActivity);
        // Backend.smsCode gives the code sent to this phone after the slider answer above.
        app.play("type:veEdit=" + Backend.smsCode(user.phone));
        app.play("type:pass1=new123456");
        // pass2 differs from pass1 only in its last digit, so determine is refused with the
        // mismatch toast.
        app.play("type:pass2=new123457");
        app.play("tap:determine");
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        app.play("type:pass2=new123456");
        app.play("tap:determine");
        app.play("wait:500");
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof AccountSecurityActivity);
        // The login body carries the SHA-256 of the new password; code "200" shows the new
        // password works.
        String login = "{\"mobile\":\"" + user.phone + "\",\"password\":\"" + SHA.toSHA256("new123456") + "\"}";
        assertEquals("200", user.post("login/password", login).get("code").getAsString());
    }

    @Test
    public void twoConfirmationsDeleteTheAccount() throws Exception {
        MineUser user = MineUser.signIn("小销", "男");
        openSettings();
        app.play("tap:destruction");
        app.play("tap:destructionButton");
        app.play("tap:confirm_tv");
        // The 1.5 s wait covers the delete request and the move to the login screen.
        app.play("wait:1500");
        assertTrue(app.top() instanceof LoginActivity);
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        // The old token no longer signs in, and the phone is free for a new account.
        assertEquals("1006", user.post("getMainPageV2", "{\"visited\":\"\"}").get("code").getAsString());
        assertNull(Backend.userId(user.phone));
    }

    @Test
    public void goingToSettingsOrCancellingKeepsTheAccount() throws Exception {
        MineUser user = MineUser.signIn("小留", "男");
        openSettings();
        app.play("tap:destruction");
        // go_setting leads to privacy settings instead of deleting; "back" returns to settings for
        // the second path.
        app.play("tap:go_setting");
        assertTrue(app.top() instanceof PrivacySettingsActivity);
        app.play("back");
        app.play("tap:destruction");
        app.play("tap:destructionButton");
        // Cancelling at the second confirmation leaves settings on top, and both the token and the
        // phone's user id still work.
        app.play("tap:cancel_dialog");
        assertTrue(app.top() instanceof SettingActivity);
        assertEquals("200", user.post("getMainPageV2", "{\"visited\":\"\"}").get("code").getAsString());
        assertEquals(user.userId, Backend.userId(user.phone));
    }
}
