/*
 * Robolectric tests that open app screens directly by class name with hand-built extras, drive
 * them through AppStart's text commands ("tap:id", "type:id=text", "wait:ms") and check views,
 * toasts and server-side state. Test data is seeded through MineUser accounts, whose post calls
 * name an endpoint and a JSON body, so one user can publish, follow, visit or block before a
 * screen is opened as another user. The view helpers text, list and tapRow all resolve ids through
 * the shared AppStart instance. The last test instead builds each screen with its own controller
 * and gathers every failure into a single assertion.
 */
package com.gardevex.yipaijihe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.yipaijihe.new_ui.MineUser;
import com.gardevex.yipaijihe.new_ui.SignIn;
import com.gardevex.yipaijihe.new_ui.fragment.DynamicFragmentTest;

import java.io.File;
import java.time.Duration;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The screens that no other test opens, each opened from its start by name with the
 * extras its caller gives: programs, the older profile page, visitors and likes, batch greeting,
 * and every other one showing its views.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * JUnit creates a fresh test instance for each test method, so each test gets its own driver
     * and no opened screens carry over between tests.
     */
    private final AppStart app = new AppStart();
    /** A program as PushProgramActivity2 publishes it. */
    private static final String PROGRAM = "{\"labelId\":\"501\",\"hopeTypes\":[\"601\"],\"subTitle\":\"吃饭\","
            + "\"desc\":\"周末一起吃火锅\",\"addr\":\"无明确要求\",\"costType\":\"AA\",\"cost\":\"AA\",\"followUp\":\"看电影\"}";

    /** Opens com.gardevex.yipaijihe.NAME with the extras (key, value pairs). */
    private Activity open(String name, Object... extras) throws Exception {
        // Extras come as alternating key and value, for example
        // open("new_ui.ProgramDetailActivity", "programId", id, "timelineId", uid) gives two
        // extras.
        return app.open(intent(name, extras));
    }

    private static Intent intent(String name, Object... extras) {
        // Names are relative to the app package, so "new_ui.OtherHome2" becomes
        // com.gardevex.yipaijihe.new_ui.OtherHome2, the full class name that setClassName needs.
        Intent intent = new Intent().setClassName("com.gardevex.yipaijihe", "com.gardevex.yipaijihe." + name);
        // Walks the varargs two at a time; an odd count reads past the end and throws
        // ArrayIndexOutOfBoundsException for the missing value.
        for (int i = 0; i < extras.length; i += 2) {
            String key = (String) extras[i];
            Object value = extras[i + 1];
            // Integers and Booleans are unboxed into the int and boolean overloads. An ArrayList
            // takes the string-list route only when it is non-empty and its first element is a
            // String. An empty list, as MemberManagerActivity gets below, falls through to the
            // Serializable branch, and any value that is not Serializable fails there with
            // ClassCastException.
            if (value instanceof Integer) intent.putExtra(key, (int) (Integer) value);
            else if (value instanceof Boolean) intent.putExtra(key, (boolean) (Boolean) value);
            else if (value instanceof ArrayList && !((ArrayList<?>) value).isEmpty() && ((ArrayList<?>) value).get(0) instanceof String)
                intent.putStringArrayListExtra(key, castStrings(value));
            else if (value instanceof String) intent.putExtra(key, (String) value);
            else intent.putExtra(key, (Serializable) value);
        }
        // A repeated key overwrites the earlier value, because each putExtra replaces the entry
        // under that key.
        return intent;
    }

    /**
     * The only unchecked cast in the file. The caller checks just the first element, so later
     * elements are never verified to be Strings.
     */
    @SuppressWarnings("unchecked")
    private static ArrayList<String> castStrings(Object value) {
        return (ArrayList<String>) value;
    }

    private String text(String id) {
        // Throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) app.find(id)).getText().toString();
    }

    private RecyclerView list(String id) {
        return (RecyclerView) app.find(id);
    }

    private void tapRow(String listId, int position) throws Exception {
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out,
        // which makes this line throw NullPointerException. Only rows shown after the caller's
        // last wait can be tapped.
        View row = list(listId).findViewHolderForAdapterPosition(position).itemView;
        View root = row.findViewById(R.id.itemRoot);
        (root != null ? root : row).performClick();
        // Gives the click's follow-up, such as a new screen or a changed selection, time to settle
        // before the caller asserts.
        app.play("wait:300");
    }

    @Test
    public void aProgramIsPublishedListedAndDeleted() throws Exception {
        MineUser.signIn("小美", "女");
        open("new_ui.PushProgramActivity1");
        app.play("wait:300");
        // The first step lists six activity types before anything is chosen.
        assertEquals(6, list("recyclerView").getAdapter().getItemCount());
        app.play("tap:next");
        // Pressing next with no type chosen only raises a toast, which shows the screen validates
        // before moving on.
        assertEquals("请选择活动类型", ShadowToast.getTextOfLatestToast());
        tapRow("recyclerView", 0);
        app.play("tap:next");
        // Selecting row 0 is what lets the same next button open the second step.
        assertEquals("PushProgramActivity2", app.top().getClass().getSimpleName());

        // Publishing is tried before each field is filled, so every validation toast is seen in
        // order: item first, then its description.
        app.play("tap:pushProgram");
        assertEquals("请填写节目项目", ShadowToast.getTextOfLatestToast());
        app.play("tap:programInfo");
        app.play("tap:over");
        assertEquals("请描述节目项目", ShadowToast.getTextOfLatestToast());
        app.play("type:infoEditText=周末一起吃火锅");
        app.play("tap:over");
        assertEquals("周末一起吃火锅", text("programInfoText"));

        // The address picker lists what the map's place search finds; offline that search never
        // answers, so the test hands it an empty result, which leaves the "no preference" row.
        app.play("tap:programAddress");
        // Tapping the address field opens the picker screen on top, and the next lines reach into
        // it.
        Activity picker = app.top();
        assertEquals("LocationSelectActivity2", picker.getClass().getSimpleName());
        // getDeclaredField sees only fields declared on the picker's own class, so renaming that
        // field or moving it into a superclass makes this throw NoSuchFieldException.
        java.lang.reflect.Field model = picker.getClass().getDeclaredField("locationSelectActivityModle");
        model.setAccessible(true);
        ((com.gardevex.yipaijihe.modle.LocationSelectActivityModle) model.get(picker)).setRecyclerViewAdapter(new ArrayList<>());
        app.play("wait:200");
        // With the empty result, row 0 is the "no preference" entry, and choosing it closes the
        // picker and fills the address text.
        tapRow("recyclerView", 0);
        app.play("wait:500");
        assertEquals("无明确要求", text("programAddressText"));

        // Each picker opens a dialog and determine_tv confirms its preselected value. Only the
        // price dialog's rows are checked.
        for (String picked : new String[]{"programObject", "programPrice", "programMore"}) {
            app.play("tap:" + picked);
            if (picked.equals("programPrice")) {
                // The third price range, after two padding rows.
                RecyclerView prices = ShadowDialog.getLatestDialog().findViewById(R.id.pickerRecyclerView2);
                // Rows 0 and 1 are padding and the ranges start at row 2, so the third range is at
                // position 4.
                assertEquals("2000-3000", ((TextView) DynamicFragmentTest.row(prices, 4).findViewById(R.id.text)).getText().toString());
            }
            app.play("tap:determine_tv");
        }
        app.play("type:programIntroduce=喜欢吃辣的来");
        app.play("tap:pushProgram");
        // The longer wait covers the publish request and its toast.
        app.play("wait:1000");
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // A fresh screen is opened so the list is loaded after publishing, not from a cached view.
        open("new_ui.MineProgramActivity");
        app.play("wait:300");
        assertEquals(1, list("programRecyclerView").getAdapter().getItemCount());
        tapRow("programRecyclerView", 0);
        assertEquals("ProgramDetailActivity", app.top().getClass().getSimpleName());
        assertEquals("小美", text("name"));
        // The more menu on the detail screen offers delete. The list is then reopened, and its
        // empty-state view proves the program is gone.
        app.play("tap:more");
        app.play("tap:delete");
        app.play("wait:500");
        open("new_ui.MineProgramActivity");
        app.play("wait:300");
        assertEquals(View.VISIBLE, app.find("noNews").getVisibility());
    }

    @Test
    public void aProgramIsSignedUpForWithAPhotoUnlessBlocked() throws Exception {
        MineUser her = MineUser.signIn("小美", "女");
        // Publishing goes straight to the endpoint, and the program id is read back from the first
        // row of her own list.
        her.post("publishAppointment", PROGRAM);
        String id = her.post("getAppointmentByUserId", "{\"offset\":\"0\",\"limit\":\"10\"}")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        MineUser him = MineUser.signIn("小王", "男");
        // Opened after the second sign-in, so the screen is viewed as a different user from the
        // publisher, and the sign-up below is checked against him.
        open("new_ui.ProgramDetailActivity", "programId", id, "timelineId", her.userId);
        app.play("tap:sign");
        // Signing up requires a photo: the dialog button asks for one, and pick hands the first
        // request "me.png".
        app.play("tap:dialogButton");
        app.pick(0, "me.png");
        app.play("wait:1000");
        assertEquals("已报名", text("sign"));
        com.google.gson.JsonArray signs = her.post("getAppointmentSignDetail", "{\"id\":\"" + id + "\",\"offset\":\"0\",\"limit\":\"10\"}").getAsJsonArray("data");
        // The publisher's sign-up list must name the viewer as the first signer.
        assertEquals(him.userId, signs.get(0).getAsJsonObject().get("id").getAsString());

        // A third account blocks the publisher and is the last one signed in, so the reopened
        // screen is viewed by a user with a block relation to her.
        MineUser.signIn("小李", "男").post("saveBlackRelation", "{\"followerUserId\":\"" + her.userId + "\"}");
        open("new_ui.ProgramDetailActivity", "programId", id, "timelineId", her.userId);
        app.play("tap:sign");
        app.play("wait:300");
        // With the block in place, sign only raises this toast and asks for no photo.
        assertEquals("你们之间有拉黑关系，无法操作", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSignUpForAnotherProgramLeavesAnOpenProgramUnsigned() throws Exception {
        MineUser her = MineUser.signIn("小美", "女");
        her.post("publishAppointment", PROGRAM);
        her.post("publishAppointment", PROGRAM);
        com.google.gson.JsonArray programs = her.post("getAppointmentByUserId", "{\"offset\":\"0\",\"limit\":\"10\"}").getAsJsonArray("data");
        MineUser.signIn("小王", "男");
        Activity first = open("new_ui.ProgramDetailActivity", "programId", programs.get(0).getAsJsonObject().get("id").getAsString(), "timelineId", her.userId);
        // The first program's sign label is captured before anything is signed, to compare later.
        String label = text("sign");
        open("new_ui.ProgramDetailActivity", "programId", programs.get(1).getAsJsonObject().get("id").getAsString(), "timelineId", her.userId);
        app.play("tap:sign");
        app.play("tap:dialogButton");
        app.pick(0, "me.png");
        app.play("wait:1000");
        assertEquals("已报名", text("sign"));
        // The first screen stays open beneath the second, and its label must not change when the
        // other program is signed.
        assertEquals(label, ((TextView) first.findViewById(com.gardevex.yipaijihe.R.id.sign)).getText().toString());
    }

    @Test
    public void theOlderProfilePageShowsPhotosProgramsAndFollows() throws Exception {
        MineUser her = MineUser.signIn("小美", "女");
        // Two photo URLs are uploaded, which is the count the header pager must show.
        her.post("uploadUserPhotoWall", "{\"userId\":\"" + her.userId + "\",\"type\":\"1\",\"photoList\":"
                + "[\"http://oss.service-a.example/app/seed/100000000101/photo1.png\",\"http://oss.service-a.example/app/seed/100000000101/photo2.png\"]}");
        her.post("publishAppointment", PROGRAM);
        MineUser.signIn("小王", "男");
        open("new_ui.OtherHome2", "userId", her.userId);
        app.play("wait:500");
        assertEquals("小美", text("name"));
        // Two wall photos give two pages in the header pager.
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) app.find("parallaxViewPager")).getAdapter().getCount());
        ((com.google.android.material.tabs.TabLayout) app.find("tabLayout")).getTabAt(1).select();
        app.play("wait:500");
        assertEquals(1, list("programRecyclerView").getAdapter().getItemCount());
        app.play("tap:follow");
        app.play("wait:300");
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // After a successful follow the button is hidden rather than relabelled.
        assertEquals(View.GONE, app.find("follow").getVisibility());
    }

    @Test
    public void theFaceCheckPassesAVerifiedWomanAndSendsAnotherToReview() throws Exception {
        MineUser her = MineUser.signIn("小美", "女");
        String head = "http://oss.service-a.example/app/seed/100000000101/photo1.png";
        // Only the first account gets an auth token and a confirmed user auth for this image, so
        // only she passes the face check.
        her.post("getAliAuthToken", "{\"imgUrl\":\"" + head + "\"}");
        her.post("updateUserAuth", "{\"imgUrl\":\"" + head + "\"}");
        open("new_ui.FaceConfirm", "photoUrl", head, "isOwn", false);
        app.play("tap:face");
        app.pick(0, "me.png");
        app.play("wait:1000");
        assertEquals("认证成功", text("notificationText"));

        // The second account has neither step done, so the same photo and picked file give the
        // failure text, and commit sends the case on as a submission.
        MineUser.signIn("小丽", "女");
        open("new_ui.FaceConfirm", "photoUrl", head, "isOwn", false);
        app.play("tap:face");
        app.pick(0, "me.png");
        app.play("wait:1000");
        assertEquals("认证失败，点击更换照片", text("notificationText"));
        app.play("tap:commit");
        app.play("wait:300");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCallIsRatedWithATagAndStarsOnlyIfItWasMade() throws Exception {
        MineUser.signIn("小王", "男");
        open("new_ui.EndVideoActivity", "roomId", "room1");
        // Confirming is tried with nothing chosen, then with only a tag, so the order of checks is
        // tag first, then stars.
        app.play("tap:evaluate_confirm");
        assertEquals("请选择评论标签", ShadowToast.getTextOfLatestToast());
        // Rows of the comment list are reached through OtherHomeTest's row helper, and clicking
        // row 0 selects that tag.
        com.gardevex.yipaijihe.new_ui.OtherHomeTest.row(app.find("comment_list"), 0).performClick();
        app.play("wait:300");
        app.play("tap:evaluate_confirm");
        assertEquals("请选择推荐星级", ShadowToast.getTextOfLatestToast());
        ((android.widget.RatingBar) app.find("ratingBar")).setRating(4);
        app.play("tap:evaluate_confirm");
        app.play("wait:300");
        // With tag and stars set, the request reaches the server, which finds no call for "room1"
        // and answers with this toast.
        assertEquals("通话记录不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theOlderPostPageOffersTheDynamicTags() throws Exception {
        MineUser.signIn("小美", "女");
        open("activity.CreateDynamicActivity2");
        app.play("tap:addLable");
        app.play("wait:300");
        org.robolectric.shadows.ShadowAlertDialog picker = shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog());
        // The tag picker is an AlertDialog list with eight items, and the first item is checked by
        // text.
        assertEquals(8, picker.getItems().length);
        assertEquals("日常", picker.getItems()[0].toString());
    }

    @Test
    public void aVerificationVideoIsUploadedShownAndDeleted() throws Exception {
        MineUser me = MineUser.signIn("小美", "女");
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "auth.mp4");
        // Four bytes are enough for a file to exist at the path; the upload screen is given only
        // that path.
        java.nio.file.Files.write(video.toPath(), new byte[]{0, 0, 0, 24});
        open("new_ui.RecordPreviewActivity", "path", video.getPath());
        app.play("tap:upload");
        app.play("wait:1000");
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        open("new_ui.MineVideoActivity");
        app.play("wait:300");
        // After upload, the status view shows on the video screen.
        assertEquals(View.VISIBLE, app.find("videoStatus").getVisibility());
        // Deleting starts with a long press on the video image, followed by a confirm in the
        // dialog that opens.
        app.find("videoImg").performLongClick();
        app.play("tap:confirm");
        app.play("wait:500");
        assertEquals(View.GONE, app.find("videoStatus").getVisibility());
        // Besides the hidden view, the account's page data must report the video status as "0".
        assertEquals("0", me.page().get("videoStatus").getAsString());
    }

    @Test
    public void theOlderWithdrawPageBindsAnAccountAndTakesAtLeast1000() throws Exception {
        MineUser invitee = MineUser.signIn("小乙", "男");
        MineUser inviter = MineUser.signIn("小甲", "女");
        // The invite gives the inviter a balance of 1296.0 points, which the page shows before any
        // withdrawal.
        inviter.invite(invitee, "d6480", "d6480");
        open("new_ui.WithdrawalActivity");
        assertEquals("1296.0", text("allIntegral"));
        app.play("tap:withdrawalButton");
        // A withdrawal without a bound account only asks for one. The next three steps bind it,
        // and the bound number then shows on the page.
        assertEquals("请先绑定支付宝账号", ShadowToast.getTextOfLatestToast());
        app.play("type:nameText=张甲");
        app.play("type:numberText=xiaojia@example.com");
        app.play("tap:determine");
        app.play("wait:2000");
        assertEquals("xiaojia@example.com", text("zfbNo"));

        // Each case is an amount and the toast it must give. 999 is below the minimum and 2000 is
        // more than the 1296 held, so both are refused and their dialogs cancelled. 1000 succeeds.
        for (String[] tried : new String[][]{{"999", "提现积分必须大于1000"}, {"2000", "输入的积分大于拥有的积分，无法提现"}, {"1000", "申请成功"}}) {
            app.play("tap:withdrawalButton");
            app.play("type:numberOfPoints=" + tried[0]);
            app.play("tap:determine");
            app.play("wait:2500");
            assertEquals(tried[1], ShadowToast.getTextOfLatestToast());
            if (!"申请成功".equals(tried[1])) app.play("tap:cancel");
        }
        // 1296.0 minus the 1000 withdrawn leaves 296.0.
        assertEquals("296.0", text("allIntegral"));
    }

    @Test
    public void visitorsAndLikesShowWhoCameAlsoWhenRecreated() throws Exception {
        MineUser him = MineUser.signIn("小王", "男");
        MineUser her = MineUser.signIn("小美", "女");
        // Two visits by the same viewer on the same day still count once, both today and in
        // history, and give one row.
        him.post("getMainPageV2", "{\"visited\":\"" + her.userId + "\"}");
        him.post("getMainPageV2", "{\"visited\":\"" + her.userId + "\"}");
        // The accost is what the like screen counts as this week's one person.
        him.post("userAccost/insertAccost", "{\"originUserId\":\"" + her.userId + "\"}");

        open("new_ui.LookedMeActivity");
        app.play("wait:300");
        assertEquals("1次", text("todayText"));
        assertEquals("1次", text("historyText"));
        assertEquals(1, list("recyclerView").getAdapter().getItemCount());

        open("new_ui.LikeActivity");
        app.play("wait:500");
        assertEquals("1人", text("week_num"));
        // A separately built controller is created and recreated, checking that the count is
        // loaded again after recreation and not just kept in the first instance.
        Activity screen = Robolectric.buildActivity(com.gardevex.yipaijihe.new_ui.LikeActivity.class,
                intent("new_ui.LikeActivity")).setup().recreate().get();
        app.play("wait:500");
        assertEquals("1人", ((TextView) screen.findViewById(R.id.week_num)).getText().toString());
    }

    @Test
    public void noticesListTheCommentsOnOnesDynamicsAlsoWhenRecreated() throws Exception {
        MineUser him = MineUser.signIn("小王", "男");
        // The first dynamic of the seed account is looked up through the visitor endpoint, and his
        // comment targets it.
        String dynamic = him.post("getDynamicByUserId", "{\"visitorId\":\"100000000101\",\"offset\":\"0\",\"limit\":\"10\"}")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("feed_id").getAsString();
        him.post("publishCommentFeeds", "{\"ownerId\":\"" + dynamic + "\",\"comment\":\"拍得真好\"}");

        // The screen is then opened as the seed account that owns the commented dynamic.
        SignIn.asSeedUser(app, "13800000101");
        open("activity.InteractionActivity");
        app.play("wait:300");
        assertEquals(1, list("messageRecyclerView").getAdapter().getItemCount());
        Activity screen = Robolectric.buildActivity(com.gardevex.yipaijihe.activity.InteractionActivity.class,
                intent("activity.InteractionActivity")).setup().recreate().get();
        app.play("wait:300");
        // The recreated instance must load the same single comment notice.
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.messageRecyclerView)).getAdapter().getItemCount());
        open("activity.OfficialMessageActivity");
        // The official list has no entries, and it is read without any wait.
        assertEquals(0, list("officialRecyclerView").getAdapter().getItemCount());
    }

    @Test
    public void aRequestToSeeTheAlbumIsListedAlsoWhenRecreatedAndAgreedByItsOwner() throws Exception {
        MineUser him = MineUser.signIn("小王", "男");
        MineUser her = MineUser.signIn("小美", "女");
        him.post("requestCheckPhotoWall", "{\"originUserId\":\"" + her.userId + "\"}");
        // A repeat request for the same album is answered with code 2010, as asserted here.
        assertEquals("2010", him.post("requestCheckPhotoWall", "{\"originUserId\":\"" + her.userId + "\"}").get("code").getAsString());

        open("new_ui.PhotoPostActivity");
        app.play("wait:300");
        // The row is taken from the first screen before recreation, and its agree button is
        // clicked later. The recreated screen is used only to check that the row is shown again.
        View row = list("recyclerView").findViewHolderForAdapterPosition(0).itemView;
        assertEquals("小王", ((TextView) row.findViewById(R.id.name)).getText().toString());
        Activity screen = Robolectric.buildActivity(com.gardevex.yipaijihe.new_ui.PhotoPostActivity.class,
                intent("new_ui.PhotoPostActivity")).setup().recreate().get();
        app.play("wait:300");
        // The recreated screen's row is read through AppStart.shown rather than
        // findViewHolderForAdapterPosition.
        View recreatedRow = AppStart.shown((RecyclerView) screen.findViewById(R.id.recyclerView), 0);
        assertEquals("小王", ((TextView) recreatedRow.findViewById(R.id.name)).getText().toString());
        row.findViewById(R.id.photo_agree).performClick();
        app.play("wait:500");
        // After the owner agrees, the requester's own list reports status 3 for his request.
        assertEquals(3, him.post("getPhotoRequestList", "{\"type\":\"2\",\"offset\":\"0\",\"limit\":\"20\"}")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("status").getAsInt());
    }

    @Test
    public void friendsAreThoseWhoFollowEachOther() throws Exception {
        MineUser him = MineUser.signIn("小王", "男");
        MineUser her = MineUser.signIn("小美", "女");
        // He follows her, and she follows account 100000000103. Viewed as her, the last one signed
        // in, that is one follow and one fan but no friend, since neither follow is returned.
        him.post("saveUserRelation", "{\"userId\":\"" + her.userId + "\",\"followerUserId\":\"" + him.userId + "\"}");
        her.post("saveUserRelation", "{\"userId\":\"100000000103\",\"followerUserId\":\"" + her.userId + "\"}");
        open("activity.FriendsListActivity");
        app.play("wait:300");
        assertEquals("0", text("friendNum"));
        assertEquals("1", text("followNum"));
        assertEquals("1", text("fansNum"));
        // Once she follows him back, he becomes a friend and her follows rise to 2.
        her.post("saveUserRelation", "{\"userId\":\"" + him.userId + "\",\"followerUserId\":\"" + her.userId + "\"}");
        open("activity.FriendsListActivity");
        app.play("wait:300");
        assertEquals("1", text("friendNum"));
        assertEquals("2", text("followNum"));
    }

    @Test
    public void batchGreetingGoesToEachRecommendedUserOnceADay() throws Exception {
        SignIn.asSeedUser(app, "13800000101");
        open("new_ui.GreetHiActivity");
        app.play("wait:300");
        // The seed account starts at three batch sends a day and three recommended users.
        assertEquals("今日次数3/3", text("today_count_tv"));
        assertEquals("已为你推荐3人", text("list_count_tv"));
        app.play("tap:greet_send_img");
        app.play("wait:500");
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());

        open("new_ui.GreetHiActivity");
        app.play("wait:300");
        // One send uses a daily turn and clears all three recommendations, so the next open shows
        // 2/3 and none recommended.
        assertEquals("今日次数2/3", text("today_count_tv"));
        assertEquals("已为你推荐0人", text("list_count_tv"));
        app.play("tap:greet_send_img");
        // With nothing recommended, the send only toasts, which is why no wait comes before the
        // check.
        assertEquals("暂无推荐", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anActivitysOrganizerLetsASignUpIn() throws Exception {
        MineUser him = MineUser.signIn("小王", "男");
        MineUser her = MineUser.signIn("小美", "女");
        open("activity.ProApplicationActivity2", "orgId", her.userId);
        app.play("wait:300");
        // The organizer screen, opened with her id as orgId, lists four applications, with the
        // seeded name first.
        assertEquals(4, list("applicationList").getAdapter().getItemCount());
        View row = list("applicationList").findViewHolderForAdapterPosition(0).itemView;
        assertEquals("王子轩", ((TextView) row.findViewById(R.id.name)).getText().toString());
        row.findViewById(R.id.pass).performClick();
        app.play("wait:500");

        String review = "{\"activityId\":\"" + her.userId + "\",\"signupInfo\":{\"id\":\"100000000104\"},\"isPermitted\":\"false\"}";
        // He is not the organizer, so his attempt to review is answered with code 1003.
        assertEquals("1003", him.post("doReviewActivity", review).get("code").getAsString());
        com.google.gson.JsonArray in = him.post("getSignUpUserByActivityList",
                "{\"activityId\":\"" + her.userId + "\",\"status\":\"3\"}").getAsJsonArray("data");
        assertEquals(1, in.size());
        // Only the application passed from the screen is listed under status 3, and it belongs to
        // account 100000000103.
        assertEquals("100000000103", in.get(0).getAsJsonObject().get("userId").getAsString());
        open("activity.ProApplicationActivity2", "orgId", her.userId);
        app.play("wait:300");
        row = list("applicationList").findViewHolderForAdapterPosition(0).itemView;
        // Reopening shows the first row's new status text, which checks the pass was saved on the
        // server.
        assertEquals("已同意申请", ((TextView) row.findViewById(R.id.status)).getText().toString());
    }

    @Test
    public void everyOtherScreenOpensWithItsViews() throws Exception {
        MineUser.signIn("小美", "女");
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "record.mp4");
        // An empty file is enough for the screens that take a video path. They are only opened,
        // never played.
        video.createNewFile();
        String img = "https://oss.example/app/a.png";
        // Name, a view it shows, then the extras its caller gives.
        Object[][] screens = {
                {"activity.OfficialMessageActivity", "officialRecyclerView"},
                {"activity.RechargeActivity", "message", "id", "1", "number", 60, "price", "6"},
                {"activity.InteractionActivity", "titles"},
                {"new_ui.PhotoPostActivity", "foot1"},
                {"activity.AnchorSettingActivity", "prompt_tv"},
                {"new_ui.AnchorPromptActivity", "title_bar"},
                {"new_ui.OpenAnchorActivity", "introduction_edit"},
                {"new_ui.ChangeCoverActivity", "introduction_edit"},
                {"new_ui.MyCallListActivity", "title_bar"},
                {"new_ui.MyGiftListActivity", "title_bar"},
                {"new_ui.OtherEvaluateListActivity", "title_bar"},
                {"new_ui.MeiyanSettingActivity", null},
                {"new_ui.EndVideoActivity", "comment_list", "roomId", "room1"},
                {"new_ui.MineVideoActivity", "videoBg"},
                {"new_ui.AuthVideoActivity", "recording"},
                {"new_ui.RecordPreviewActivity", "upload", "path", video.getPath()},
                {"new_ui.AuthActivity", "authRealText"},
                {"new_ui.SweetAllAuthActivity0", "authBody"},
                {"new_ui.SweetAllAuthActivity1", "nextButton", "type", "1"},
                {"new_ui.SweetBoyAuthActivity1", "authCar"},
                {"activity.Authentication1Activity", "background", "isRecovery", false},
                {"activity.Authentication2Activity", "startDistinguish", "url", img},
                {"activity.Authentication3Activity", "title", "isRecovery", false, "status", "1"},
                {"new_ui.FaceConfirm", "face", "photoUrl", img, "isOwn", true},
                {"new_ui.AddWechatActivity", "et_no"},
                {"new_ui.DataFillingActivity04", "cityText"},
                {"new_ui.DataFillingActivity05", "nameEdit"},
                {"new_ui.DataFillingActivity07", "commit"},
                {"new_ui.RegisterManActivity", "iv_change_header"},
                {"activity.VerificationActivity", "determine", "number", "13912345678"},
                {"activity.EditNameActivity", "activityTitle", "name", "小美"},
                {"activity.SelfIntroductionActivity", "activityTitle", "text", "你好"},
                {"activity.JobSelectionActivity", "activityTitle", "code", 1},
                {"activity.JobCrerateActivity", "editText"},
                {"activity.ProfitActivity", "balance"},
                {"activity.IntegralExchangeActivity", "money", "message", "1000", "money", "10"},
                {"activity.DiamondDetailsActivity", "detailsRecyclerView", "type", "1"},
                {"activity.MineDiamonds", null},
                {"new_ui.WithdrawalActivity", "allIntegral"},
                {"new_ui.NewDiamondsActivity", "recyclerView"},
                {"activity.CreateDynamicActivity2", "Photo"},
                {"activity.LocationSelectActivity", "input"},
                {"new_ui.LocationSelectActivity2", "input"},
                {"new_ui.SelectLocationActivity", "recyclerView"},
                {"new_ui.MapSelectAddressActivity", "map_title", "address", "深圳", "lat", "22.54", "lng", "114.05"},
                {"activity.SelectAddressActivity", null},
                {"activity.FriendsListActivity", "activityTitle"},
                {"activity.GroupActivity", "activityTitle"},
                {"activity.ChatRoomBackSelectActivity", "activityTitle", "return", 1},
                {"new_ui.ImActivity", "messageRecyclerView", "targetId", "100000000103"},
                {"new_ui.RongWorldGroupActivity", null},
                {"activity.UpDatePasswordActivity", "phone"},
                {"new_ui.VerifyWebActivity", "webView"},
                {"activity.CreateDatingActivity", "iconRecyclerView"},
                {"activity.CreateDatingInfoActivity", "selectImageRecyclerView", "type", "吃饭", "typeId", "501"},
                {"activity.DatingActivity", "activityTitle", "title", "吃饭", "typeId", "501"},
                {"activity.DatingInfoActivity", "more", "id", "1", "timelineId", "100000000101"},
                {"activity.PhotoViewPagerActivity", "photoViewPager", "imgList", new ArrayList<>(Arrays.asList(img)), "index", 0},
                {"new_ui.NearVideoActivity", "videoView", "videoUrl", video.getPath()},
                {"new_ui.NearSelectedVideoActivity", "videoView", "id", "100000000101", "videoUrl", video.getPath()},
                {"new_ui.NearSelectedVideoActivity2", "videoView", "id", "1", "videoUrl", video.getPath(), "videoId", "1", "ephemeralFlag", "0"},
                {"new_ui.ProgramDetailActivity", "signLayout", "programId", "1", "timelineId", "100000000103"},
                {"new_ui.PushProgramActivity3", "themeText", "labelName", "吃饭"},
                {"activity.ProApplicationActivity", "activityTitle", "activityId", "1", "responses", "{\"joinUserIds\":[],\"signupUserIds\":[]}"},
                {"activity.ProApplicationActivity2", "activityTitle", "orgId", "1"},
                {"activity.PushOrgOverActivity", "activityTitle"},
                {"activity.MemberManagerActivity", "titleRightText", "arr", new ArrayList<>()},
                {"activity.CreateActtivityCompleteActivity", "complete"},
                {"activity.DiamondsActivity", "balance"},
                {"activity.DynamicVideoActivity", "videoView", "videoUrl", video.getPath(), "name", "小美"},
                {"activity.DynamicDetailedActivity", "recyclerview", "dynamicId", "1"},
                {"activity.PhotoViewPagerDynamicActivity", "photoViewPager", "imgList", new ArrayList<>(Arrays.asList(img)), "dynamicId", "1", "time", "1700000000000"},
                {"new_ui.OtherHome2", "parallaxViewPager", "userId", "100000000101"},
                {"activity.UPushActivity", null},
                {"activity.MipushTestActivity", null},
                {"activity.SceneDetailedActivity", null},
                {"activity.ScenePreviewActivity", null},
        };
        // Failures are collected rather than thrown, so one broken screen does not hide the rest.
        // The single assertion at the end prints them all.
        List<String> failed = new ArrayList<>();
        for (Object[] screen : screens) {
            String name = (String) screen[0];
            // Each screen on its own (not on the driver's stack), given a moment and the answers to its requests.
            ActivityController<? extends Activity> controller = null;
            try {
                // The first two entries are the name and the view id. The rest are extras; a null
                // view id means only that the screen must stay open.
                Intent intent = intent(name, Arrays.copyOfRange(screen, 2, screen.length));
                // The activity class is loaded from the intent's component, so a misspelt name
                // ends up in the failed list through the catch below.
                controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
                // Six rounds of 50 ms of real sleep plus 50 ms of main-looper time. The sleep
                // gives work off the main thread real time to finish, and idleFor runs what it
                // posts back, about 300 ms in all.
                for (int i = 0; i < 6; i++) {
                    Thread.sleep(50);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                }
                AppStart.answered();
                Activity top = controller.get();
                // A screen that finishes itself during setup counts as a failure even when no view
                // is named.
                if (top.isFinishing()) {
                    failed.add(name + ": closed");
                } else if (screen[1] != null) {
                    // getIdentifier returns 0 for an unknown name, so a misspelt id is reported as
                    // "not shown", not as an exception.
                    View view = top.findViewById(top.getResources().getIdentifier((String) screen[1], "id", "com.gardevex.yipaijihe"));
                    if (view == null || !view.isShown()) failed.add(name + ": " + screen[1] + " not shown");
                }
                // Each screen is torn down before the next is built. A screen that throws earlier
                // skips this step.
                controller.pause().stop().destroy();
            } catch (Throwable e) {
                failed.add(name + ": " + e);
            }
        }
        // The message lists each failure on its own line as the screen name, then the reason.
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }
}
