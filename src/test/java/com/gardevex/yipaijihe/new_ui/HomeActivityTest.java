/*
 * Signs in through the real login screens and checks what HomeActivity does next: a man's one-time
 * free diamonds, tab switching on the view pager, an IM message reaching the chat list and unread
 * badge, a delayed prompt for a woman, and leaving by pressing back twice. The static signIn
 * creates a fresh backend user with MineUser, then replays consent, phone, SMS code and agreement
 * on LoginActivity and MainActivity; other tests reuse it. The static findList and texts walk a
 * view tree depth-first, so assertions can find the chat list and read a row's text without
 * depending on its layout.
 */
package com.gardevex.yipaijihe.new_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gardevex.yipaijihe.AppStart;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.activity.MainActivity;
import com.gardevex.yipaijihe.activity.RongImActivity;
import com.gardevex.yipaijihe.server.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageStore;
import io.rong.imlib.model.Conversation;

/** The home shell after sign-in: tabs, IM and its badge, free diamonds, auth prompt, double back. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * A seed account's id, used here as the sender of the incoming IM message.
     */
    public static final String LIN = "100000000101";
    private final AppStart app = new AppStart();

    /**
     * A registered user agrees to the privacy terms (LoginActivity, which starts the SDKs), signs
     * in through MainActivity with the SMS code and lands on HomeActivity.
     */
    public static MineUser signIn(AppStart app, String name, String sex) throws Exception {
        // MineUser creates and registers the user first, so the login below signs in to an account
        // that already has a profile.
        MineUser user = MineUser.signIn(name, sex);
        app.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        app.play("tap:yes");
        app.play("tap:startLogin");
        assertTrue(app.top() instanceof MainActivity);
        app.play("type:inputPhone=" + user.phone);
        app.play("tap:get_code");
        // Backend.smsCode returns the code the backend issued for this phone after get_code, so
        // get_code has to be tapped first.
        app.play("type:inputCode=" + Backend.smsCode(user.phone));
        app.play("tap:xieyi");
        app.play("tap:determine");
        // Login and landing on HomeActivity are asynchronous; the wait lets both finish before the
        // check.
        app.play("wait:1000");
        assertTrue(app.top() instanceof HomeActivity);
        return user;
    }

    @Test
    public void manGetsFreeDiamondsOnceAndTabsSwitch() throws Exception {
        MineUser user = signIn(app, "阿强", "男");
        // The free-diamond offer shown right after sign-in, kept so the test can check that
        // claiming closes it.
        Dialog offer = ShadowDialog.getLatestDialog();
        app.play("tap:lingqu");
        app.play("wait:500");
        assertFalse(offer.isShowing());
        // Claiming opens a second dialog, which has a know button.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.know_button) != null);
        // The backend balance rises to 10 and isGetFreeDiamond now reports false, so the offer
        // cannot be claimed twice.
        assertEquals(10, user.page().get("diamondCount").getAsInt());
        assertFalse(user.post("userDiamond/isGetFreeDiamond", "{}").getAsJsonObject("data").get("isFlag").getAsBoolean());
        app.play("tap:know_button");

        // Each bottom button selects a fixed page: near is 0, dynamic 1, chat 2 and mine 3.
        ViewPager pager = (ViewPager) app.find("viewPager");
        app.play("tap:chatButton");
        assertEquals(2, pager.getCurrentItem());
        app.play("tap:mineButton");
        assertEquals(3, pager.getCurrentItem());
        app.play("tap:dynamicButton");
        assertEquals(1, pager.getCurrentItem());
        app.play("tap:nearButton");
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void imConnectsAndAMessageShowsInBadgeAndList() throws Exception {
        signIn(app, "小雨", "女");
        app.play("tap:chatButton");
        // The message enters through the IM store as a private text from the seed account, as if
        // another device had sent it.
        MessageStore.get().receive(Conversation.ConversationType.PRIVATE, LIN, LIN, "RC:TxtMsg",
                "{\"content\":\"你好呀\"}".getBytes(StandardCharsets.UTF_8));
        app.play("wait:1000");
        app.show();
        // The unread observer is set once the IM connected with the token from getRongYunToken.
        HomeActivity home = (HomeActivity) app.top();
        assertEquals(View.VISIBLE, home.getQBadgeView().getVisibility());
        // The chat list is found by searching the container view's tree.
        RecyclerView list = findList(app.top().findViewById(R.id.containerView));
        // Only the single conversation that received a message is listed.
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        // texts joins every TextView in the row, so contains finds both the sender name and the
        // message wherever they sit.
        assertTrue(texts(row).contains("林小夏"));
        assertTrue(texts(row).contains("你好呀"));
        row.performClick();
        app.play("wait:500");
        assertTrue(app.top() instanceof RongImActivity);
        // Read in the chat, the message no longer counts.
        assertEquals(View.GONE, home.getQBadgeView().getVisibility());
    }

    @Test
    public void unverifiedWomanIsPromptedAndDoubleBackExits() throws Exception {
        signIn(app, "小雪", "女");
        // The verification prompt appears only after this delay, so a shorter wait would find no
        // dialog.
        app.play("wait:10500");
        Dialog auth = ShadowDialog.getLatestDialog();
        // The dialog is told apart by its close button.
        assertTrue(auth.isShowing() && auth.findViewById(R.id.close_img) != null);
        app.play("tap:close_img");
        HomeActivity home = (HomeActivity) app.top();
        // The first back only shows the exit toast; the second finishes the activity.
        app.play("back");
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        app.play("back");
        assertTrue(home.isFinishing());
    }

    /**
     * Depth-first search in child order: returns the view itself if it is a RecyclerView,
     * otherwise the first one found below it, or null when the tree has none.
     */
    public static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Appends each TextView's text followed by a bar, parent before children, so two labels A and
     * B give "A|B|". EditText and Button extend TextView, so their text counts too, and a tree
     * with no text views gives an empty string.
     */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(texts(group.getChildAt(i)));
            }
        }
        return out.toString();
    }
}
