/*
 * Signs up a new woman, opens HomeActivity, switches to the Mine tab and waits for the page to
 * load. It then checks the name shown inside MineFragment2's own view, "ID:" followed by the
 * user's id, and the "开通会员" label a non-VIP user sees.
 */
package com.gardevex.yipaijihe.new_ui.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gardevex.yipaijihe.AppStart;
import com.gardevex.yipaijihe.new_ui.HomeActivity;
import com.gardevex.yipaijihe.new_ui.MineUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Mine tab shows the signed-in user's own page from getMainPage. */
@RunWith(RobolectricTestRunner.class)
public class MineFragment2Test {
    private final AppStart app = new AppStart();

    @Test
    public void mineTabShowsOwnProfile() throws Exception {
        MineUser user = MineUser.signIn("小白", "女");
        HomeActivity home = (HomeActivity) app.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        app.play("tap:mineButton");
        app.play("wait:1500");
        app.show();
        // The Near tab's rows have a name too: the one on the Mine tab.
        View mine = null;
        // The last MineFragment2 found wins. If there is none, mine stays null and the
        // findViewById below throws NullPointerException rather than an assertion failure.
        for (androidx.fragment.app.Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment2) mine = fragment.requireView();
        }
        assertEquals("小白", ((TextView) mine.findViewById(com.gardevex.yipaijihe.R.id.name)).getText().toString());
        // tv_id and tv_vip are looked up through app.find across the whole screen, unlike name, so
        // these tests rely on those ids appearing only once.
        assertEquals("ID:" + user.userId, ((TextView) app.find("tv_id")).getText().toString());
        assertEquals("开通会员", ((TextView) app.find("tv_vip")).getText().toString());
    }
}
