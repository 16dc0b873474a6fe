package com.gardevex.yipaijihe.new_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.yipaijihe.AppStart;
import com.gardevex.yipaijihe.activity.ReportActivity;
import com.gardevex.yipaijihe.new_ui.fragment.DynamicFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J16: one dynamic from the feed: shown, liked, deleted by its publisher, reported by others. */
@RunWith(RobolectricTestRunner.class)
public class DynamicDetailActivityTest {
    private final AppStart app = new AppStart();

    @Test
    public void thePublisherLikesAndDeletesTheirDynamicAndItLeavesTheFeed() throws Exception {
        HomeActivity home = (HomeActivity) SignIn.asSeedUser(app, "13800000101");
        app.play("tap:dynamicButton");
        RecyclerView feed = DynamicFragmentTest.newest(home);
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
        home.getDynamicFragment().getDynamicFragmentSameNew().refreshData();
        app.play("wait:1000");
        assertFalse(DynamicFragmentTest.feelings(feed).contains("新买的相机到了"));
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
        assertEquals("1", app.top().getIntent().getStringExtra("type"));
    }
}
