/*
 * Exercises one feed dynamic in the detail screens. Each test starts from a seeded user's newest
 * list, reached through HomeActivity and the dynamic tab. Rows are opened by clicking views found
 * with DynamicFragmentTest's helpers, and commentText reads a row's commentInfor label. The tests
 * cover a publisher's like and delete with the feed refreshed afterwards, and comments sent from
 * the detail and from the same-city detail. They also cover comment likes on the older
 * DynamicDetailedActivity fed a hand-built bean, and the report action offered on another user's
 * dynamic.
 */
package com.gardevex.yipaijihe.new_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.yipaijihe.AppStart;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.activity.DynamicDetailedActivity;
import com.gardevex.yipaijihe.activity.ReportActivity;
import com.gardevex.yipaijihe.adapter.DynamicDetailedRecyclerViewAdapter;
import com.gardevex.yipaijihe.bean.DynamicDetailedBean;
import com.gardevex.yipaijihe.new_ui.fragment.DynamicFragmentTest;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One dynamic from the feed: shown, liked, deleted by its publisher, reported by others. */
@RunWith(RobolectricTestRunner.class)
public class DynamicDetailActivityTest {
    private final AppStart app = new AppStart();

    @Test
    public void thePublisherLikesAndDeletesTheirDynamicAndItLeavesTheFeed() throws Exception {
        HomeActivity home = (HomeActivity) SignIn.asSeedUser(app, "13800000101");
        app.play("tap:dynamicButton");
        RecyclerView feed = DynamicFragmentTest.newest(home);
        // Row 2 of the newest list is the signed-in user's own dynamic. That is why its more menu
        // offers 删除, while row 1 in the last test offers 举报.
        assertEquals("新买的相机到了", DynamicFragmentTest.feelings(feed).get(2));
        DynamicFragmentTest.row(feed, 2).performClick();
        app.play("wait:1000");
        assertTrue(app.top() instanceof DynamicDetailActivity);
        assertEquals("新买的相机到了", ((TextView) app.find("dynamicText")).getText().toString());

        app.play("tap:likeLayout");
        assertEquals("1", ((TextView) app.find("likeNum")).getText().toString());

        app.play("tap:dynamicMore");
        assertEquals("删除", ((TextView) app.find("dynamicOperation")).getText().toString());
        app.play("tap:dynamicOperation");
        app.play("wait:800");
        assertTrue(app.top() == home);
        // The deletion is checked after an explicit refreshData and a wait, so the test does not
        // rely on the feed reloading by itself when home returns.
        home.getDynamicFragment().getDynamicFragmentSameNew().refreshData();
        app.play("wait:1000");
        assertFalse(DynamicFragmentTest.feelings(feed).contains("新买的相机到了"));
    }

    /** A comment sent from the detail (opened by the row's comment button) is stored and listed; an empty one is not sent. */
    @Test
    public void aCommentIsStoredAndListedUnderTheDynamicAndAnEmptyOneIsNotSent() throws Exception {
        HomeActivity home = (HomeActivity) SignIn.asSeedUser(app, "13800000101");
        app.play("tap:dynamicButton");
        RecyclerView feed = DynamicFragmentTest.newest(home);
        DynamicFragmentTest.row(feed, 1).findViewById(R.id.commentText).performClick();
        app.play("wait:1000");
        RecyclerView comments = (RecyclerView) app.find("commentRecyclerView");
        assertEquals(0, comments.getAdapter().getItemCount());

        // A comment of only spaces is sent first. The count of one afterwards shows it was dropped
        // and only 拍得真好 went through.
        app.play("type:inputComment=   ");
        app.play("tap:sendComment");
        app.play("type:inputComment=拍得真好");
        app.play("tap:sendComment");
        app.play("wait:600");
        assertEquals(1, comments.getAdapter().getItemCount());
        assertEquals("拍得真好", commentText(comments, 0));
        assertEquals("", ((TextView) app.find("inputComment")).getText().toString());

        app.play("back");
        // Going back and reopening the same row loads the detail afresh, so the comment, the
        // commenter name and the count of 1 must come from what was stored.
        DynamicFragmentTest.row(feed, 1).performClick();
        app.play("wait:1000");
        comments = (RecyclerView) app.find("commentRecyclerView");
        assertEquals(1, comments.getAdapter().getItemCount());
        assertEquals("拍得真好", commentText(comments, 0));
        assertEquals("林小夏", ((TextView) DynamicFragmentTest.row(comments, 0).findViewById(R.id.name)).getText().toString());
        assertEquals("1", ((TextView) app.find("dynamicCommentNum")).getText().toString());

        // The same-city detail, reached through the dynamic's city, lists it and sends as well.
        String text = ((TextView) app.find("dynamicText")).getText().toString();
        app.play("tap:locationLayout");
        app.play("wait:1000");
        RecyclerView cityFeed = (RecyclerView) app.find("dynamicRecyclerView");
        // Scans every row of the city list for the same feeling text and clicks each match. Rows
        // without a textInfo view are skipped by the null check.
        for (int i = 0; i < cityFeed.getAdapter().getItemCount(); i++) {
            TextView feeling = DynamicFragmentTest.row(cityFeed, i).findViewById(R.id.textInfo);
            if (feeling != null && text.equals(feeling.getText().toString())) {
                DynamicFragmentTest.row(cityFeed, i).performClick();
            }
        }
        app.play("wait:1000");
        assertTrue(app.top() instanceof DynamicCityDetailActivity);
        comments = (RecyclerView) app.find("commentRecyclerView");
        assertEquals(1, comments.getAdapter().getItemCount());
        app.play("type:inputComment=在哪拍的");
        app.play("tap:sendComment");
        app.play("wait:600");
        // The new comment is appended after the stored one, at position 1.
        assertEquals(2, comments.getAdapter().getItemCount());
        assertEquals("在哪拍的", commentText(comments, 1));
    }

    /** The older detail screen (the photo viewer's 说点什么 opens it) lists every comment below the card; a second tap on a comment's like takes it back. */
    @Test
    public void theOlderDetailListsEveryCommentAndASecondTapTakesACommentLikeBack() throws Exception {
        Activity home = SignIn.asSeedUser(app, "13800000101");
        home.startActivity(new Intent(home, DynamicDetailedActivity.class).putExtra("dynamicId", "1").putExtra("openKey", true));
        app.play("wait:1000");
        DynamicDetailedActivity detail = (DynamicDetailedActivity) app.top();
        // The stand-in answers the detail in the newer screen's shape, so the list is given the dynamic and its comments in this screen's shape.
        DynamicDetailedBean bean = new Gson().fromJson("{\"dynamicFeeds\":[{\"feed_id\":\"1\",\"feeling\":\"今天的晚霞真好看\",\"city\":\"深圳\",\"place\":\"\","
                + "\"commentNum\":2,\"image_urls\":{\"type\":\"none\",\"urls\":[]},\"user_info\":{\"name\":\"林小夏\",\"head\":\"\"}}],\"commentFeeds\":["
                + "{\"detail\":{\"comment_id\":\"c1\",\"comment\":\"拍得真好\",\"commenter_id\":\"100000000102\",\"timestamp\":\"1700000000000\"}},"
                + "{\"detail\":{\"comment_id\":\"c2\",\"comment\":\"在哪拍的\",\"commenter_id\":\"100000000103\",\"timestamp\":\"1700000000000\"}}]}", DynamicDetailedBean.class);
        // The adapter is built and attached by hand from the parsed bean. The activity is set as
        // its click handler, so taps on a comment's like reach the screen.
        DynamicDetailedRecyclerViewAdapter adapter = new DynamicDetailedRecyclerViewAdapter(detail, "0", bean.getDynamicFeeds().get(0), bean.getCommentFeeds());
        adapter.setOnClick(detail);
        RecyclerView list = (RecyclerView) app.find("recyclerview");
        list.setLayoutManager(new LinearLayoutManager(detail));
        list.setAdapter(adapter);
        // The two comments sit at positions 2 and 3 of four items, so positions 0 and 1 belong to
        // the dynamic itself.
        assertEquals("拍得真好", commentText(list, 2));
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("在哪拍的", commentText(list, 3));

        // The likes label is taken once from the laid-out row and re-read after each tap: the
        // first tap shows 1 and the second brings it back to 0.
        View comment = AppStart.shown(list, 2);
        TextView likes = comment.findViewById(R.id.fabulousNum);
        comment.findViewById(R.id.fabulous).performClick();
        app.play("wait:600");
        assertEquals("1", likes.getText().toString());
        comment.findViewById(R.id.fabulous).performClick();
        app.play("wait:600");
        assertEquals("0", likes.getText().toString());
    }

    private static String commentText(RecyclerView comments, int position) {
        // row gives the laid-out view at the position. commentInfor holds the comment text in both
        // detail screens and in the older list.
        return ((TextView) DynamicFragmentTest.row(comments, position).findViewById(R.id.commentInfor)).getText().toString();
    }

    @Test
    public void anotherUsersDynamicOffersAReportOfTypeOne() throws Exception {
        HomeActivity home = (HomeActivity) SignIn.asSeedUser(app, "13800000101");
        app.play("tap:dynamicButton");
        DynamicFragmentTest.row(DynamicFragmentTest.newest(home), 1).performClick();
        app.play("wait:1000");
        app.play("tap:dynamicMore");
        assertEquals("举报", ((TextView) app.find("dynamicOperation")).getText().toString());
        app.play("tap:dynamicOperation");
        assertTrue(app.top() instanceof ReportActivity);
        // The report screen receives type as the string "1" for a dynamic.
        assertEquals("1", app.top().getIntent().getStringExtra("type"));
    }
}
