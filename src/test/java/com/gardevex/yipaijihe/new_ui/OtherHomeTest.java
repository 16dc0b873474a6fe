/*
 * Exercises OtherHome, the page that shows another user, against backend users that MineUser
 * creates and against seed accounts. Each test signs in first; signIn stores the newest user in
 * the app, so the last user signed in is the viewer. Results are checked on screen and through the
 * backend: page data as the viewer sees it, the viewer's diamond balance, and the reports the
 * backend keeps in memory. The helper row binds a list row without layout, reports reads the
 * backend's report list by reflection, and buyDiamonds gives a user a paid diamond order.
 */
package com.gardevex.yipaijihe.new_ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.yipaijihe.AppStart;
import com.gardevex.yipaijihe.activity.ReportActivity;
import com.gardevex.yipaijihe.server.Backend;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/** Another user's page: profile, follow and unfollow, block, report, accost, WeChat ID. */
@RunWith(RobolectricTestRunner.class)
public class OtherHomeTest {
    /**
     * The seed account that most tests open; its page shows a known name and WeChat ID.
     */
    static final String LIN = "100000000101";
    private final AppStart app = new AppStart();

    /** The row at this position, made and bound by the list's own adapter. */
    @SuppressWarnings("unchecked")
    public static View row(View view, int position) {
        // Builds a fresh holder from the adapter instead of reading an attached child, so it works
        // before the list has laid out or when the row is off screen. Clicks reach the listeners
        // the adapter set while binding, but the holder is never attached to the list.
        RecyclerView list = (RecyclerView) view;
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private MineUser openLin(String name) throws Exception {
        // Signs in a new man as the viewer, then waits for the seed page to load and checks its
        // name.
        MineUser user = MineUser.signIn(name, "男");
        app.open(new Intent(RuntimeEnvironment.getApplication(), OtherHome.class).putExtra("userId", LIN));
        app.play("wait:1500");
        assertEquals("林小夏", ((TextView) app.find("name")).getText().toString());
        return user;
    }

    private JsonObject linAsSeenBy(MineUser user) throws Exception {
        // The seed page as the backend reports it to this user, including the follow and block
        // state for this viewer.
        return user.post("getMainPageV2", "{\"visited\":\"" + LIN + "\"}").getAsJsonObject("data");
    }

    @Test
    public void followShowsInTheProfileUntilUnfollowed() throws Exception {
        MineUser user = openLin("阿亮");
        assertEquals(View.VISIBLE, app.find("follow").getVisibility());
        app.play("tap:follow");
        app.play("wait:500");
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // The follow is stored on the backend, not just shown on screen.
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
        // Clicks the block dialog's confirm button directly.
        ShadowDialog.getLatestDialog().findViewById(com.gardevex.yipaijihe.R.id.confirm).performClick();
        app.play("wait:800");
        assertEquals("拉黑成功", ShadowToast.getTextOfLatestToast());
        // The backend marks the seed user as blocked for this viewer and lists its id in the
        // blacklist.
        assertEquals("1", linAsSeenBy(user).get("userBlack").getAsString());
        assertTrue(user.post("getBlacks", "{\"offset\":\"0\",\"limit\":\"10\"}").toString().contains(LIN));
    }


    /** The reports the backend keeps (its own class loader's copy). */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> reports() throws Exception {
        // Robolectric loads test classes in its own class loader, so a plain reference would reach
        // a separate copy of the backend's static list; loading through the system class loader
        // reaches the list the running backend fills.
        java.lang.reflect.Field field = Class.forName("com.gardevex.yipaijihe.server.DynamicArea", true,
                ClassLoader.getSystemClassLoader()).getDeclaredField("REPORTS");
        field.setAccessible(true);
        return (List<Map<String, Object>>) field.get(null);
    }

    private String diamonds(MineUser user) throws Exception {
        // Reads the viewer's diamond balance as a string.
        return user.post("getUserOtherInfo", "{}").getAsJsonObject("data").get("diamond").getAsString();
    }

    private void buyDiamonds(MineUser user) throws Exception {
        // Orders pack d60 and marks it paid so that the diamonds are credited.
        user.post("order/placeOrderByDiamond", "{\"productId\":\"d60\"}");
        assertTrue(Backend.markPaid(Backend.lastOrder(user.userId)));
    }

    @Test
    public void aReportWithoutTextNeedsAReasonAndAnImageAndIsStoredWithThem() throws Exception {
        openLin("阿森");
        app.play("tap:more");
        app.play("tap:reportText");
        assertTrue(app.top() instanceof ReportActivity);
        // Submitting with nothing filled in is refused.
        app.play("tap:commit_tv");
        assertEquals("请填写必填项", ShadowToast.getTextOfLatestToast());

        // The add cell opens the picker; a photo is picked.
        row(app.find("reportImgList"), 0).findViewById(com.gardevex.yipaijihe.R.id.add).performClick();
        app.play("wait:600");
        File photo = app.pick(0, "report.png").get(0);
        app.play("wait:1000");
        // Selects the third reason row, which row binds outside the layout.
        row(app.find("reportTextList"), 2).performClick();
        // Taps closer than 500 ms apart count once (clickNext): this is why a second submit right
        // after the first still answered "请填写必填项".
        app.play("wait:600");
        app.play("tap:commit_tv");
        app.play("wait:3000");
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof OtherHome);
        // The latest entry is this report, holding the seed user's id, the fixed type and
        // reportType values, and the uploaded image URL.
        Map<String, Object> report = reports().get(reports().size() - 1);
        assertEquals(LIN, report.get("typeId"));
        assertEquals("5", report.get("type"));
        assertEquals("2", report.get("reportType"));
        String url = (String) ((List<?>) report.get("pic")).get(0);
        // The stored image URL serves the picked bytes unchanged.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void aReportWithTextAndNoImageIsSubmitted() throws Exception {
        openLin("阿木");
        app.play("tap:more");
        app.play("tap:reportText");
        // Typed text is enough on its own: no reason row or image is chosen.
        app.play("type:reportText=发广告");
        // Waits past the 500 ms tap guard before submitting.
        app.play("wait:600");
        app.play("tap:commit_tv");
        app.play("wait:1000");
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        // The typed text is stored as textDesc.
        assertEquals("发广告", reports().get(reports().size() - 1).get("textDesc"));
    }

    /** A page with a text-only dynamic and a voice signature opens; its empty album invites an upload. */
    @Test
    public void aPageWithATextPostAndAVoiceInvitesPhotosForItsEmptyAlbum() throws Exception {
        MineUser her = MineUser.signIn("小雯", "女");
        // The tags that registration fills in, and the position that her app reports.
        her.post("saveMyInfoV2", "{\"relationships\":\"恋爱\",\"relationshipsDescribe\":\"温柔\",\"ilike\":\"旅行\",\"iunlike\":\"熬夜\"}");
        her.post("uploadUserPositionV2", "{\"llInfo\":\"22.54,114.06\"}");
        her.post("putDynamicFeedV2", "{\"feeling\":\"今天很开心\"}");
        her.post("voice/addVoiceSignature", "{\"voiceSignature\":\"http://oss.service-a.example/app/voice/v.mp3\"}");
        // Signing in a second user makes him the viewer of her page.
        MineUser.signIn("阿东", "男");
        app.open(new Intent(RuntimeEnvironment.getApplication(), OtherHome.class).putExtra("userId", her.userId));
        app.play("wait:1500");
        assertEquals("小雯", ((TextView) app.find("name")).getText().toString());
        // Her single text-only dynamic appears as one item in rv_word.
        assertEquals(1, ((RecyclerView) app.find("rv_word")).getAdapter().getItemCount());
        assertEquals("Ta还没有上传相册\n点击Ta邀请上传", ((TextView) app.find("post_photo_tv")).getText().toString());
        // Tapping the empty album sends an invitation, and the label then changes to the invited
        // text.
        app.play("tap:photo_null_ll");
        app.play("wait:500");
        assertEquals("已邀约", ShadowToast.getTextOfLatestToast());
        assertEquals("已邀请，待对方上传", ((TextView) app.find("post_photo_tv")).getText().toString());
    }

    @Test
    public void anAccostCountsOnceADay() throws Exception {
        openLin("阿海");
        app.play("tap:likeLayout");
        app.play("wait:600");
        // The first accost raises the count to one.
        assertEquals("1", ((TextView) app.find("likeNum")).getText().toString());
        app.play("tap:likeLayout");
        app.play("wait:600");
        // A second accost on the same day is refused.
        assertEquals("今日已搭讪", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theWeChatIdIsRefusedToTheSameSexAndWhenNotFilledIn() throws Exception {
        MineUser.signIn("阿飞", "男");
        // Another seed account, a man, is viewed by a man, so both WeChat entry points answer with
        // the same-sex refusal.
        app.open(new Intent(RuntimeEnvironment.getApplication(), OtherHome.class).putExtra("userId", "100000000103"));
        app.play("wait:1500");
        assertEquals("王子轩", ((TextView) app.find("name")).getText().toString());
        app.play("tap:wxButton");
        assertEquals("暂未对同性开放", ShadowToast.getTextOfLatestToast());
        app.play("wait:600");
        app.play("tap:say_hello_ll");
        assertEquals("暂未对同性开放", ShadowToast.getTextOfLatestToast());

        MineUser man = MineUser.signIn("阿冬", "男");
        // The woman signed in last views the new man, whose profile has no WeChat ID.
        MineUser.signIn("小美", "女");
        app.open(new Intent(RuntimeEnvironment.getApplication(), OtherHome.class).putExtra("userId", man.userId));
        app.play("wait:1500");
        app.play("tap:say_hello_ll");
        assertEquals("对方暂未填写微信，无法查看", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWeChatGiftUnlocksTheIdWhenTheDiamondsSuffice() throws Exception {
        MineUser user = openLin("阿宁");
        // Locked, not a VIP: the VIP offer, whose other button sends a gift instead.
        app.play("tap:say_hello_ll");
        app.play("wait:800");
        app.play("tap:payment");
        app.play("wait:800");
        app.play("tap:action");
        // With no diamonds the gift is refused; dismissing the dialog leaves the page ready for
        // the retry.
        assertEquals("钻石余额不足", ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().dismiss();

        // After buying pack d60, the same gift succeeds and leaves 30 diamonds.
        buyDiamonds(user);
        app.play("tap:say_hello_ll");
        app.play("wait:800");
        app.play("tap:payment");
        app.play("wait:800");
        app.play("tap:action");
        app.play("wait:800");
        assertEquals("30", diamonds(user));
        ShadowDialog.getLatestDialog().dismiss();
        // Unlocked: the ID is shown, with nothing more to pay.
        app.play("tap:say_hello_ll");
        app.play("wait:800");
        assertEquals("linxx_1998", ((TextView) app.find("user_wx_code")).getText().toString());
        // The balance is still 30, so viewing an unlocked ID costs nothing.
        assertEquals("30", diamonds(user));
    }

    @Test
    public void theWeChatButtonRevealsTheIdForAGreeting() throws Exception {
        MineUser user = openLin("阿泽");
        buyDiamonds(user);
        // Through wxButton the ID shows at once; after the same d60 purchase the balance is 50,
        // which is 20 more than after the gift path.
        app.play("tap:wxButton");
        app.play("wait:800");
        assertEquals("linxx_1998", ((TextView) app.find("user_wx_code")).getText().toString());
        assertEquals("50", diamonds(user));
    }
}
