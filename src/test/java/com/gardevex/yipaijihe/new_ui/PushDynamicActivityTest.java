/*
 * Tests posting a dynamic from the Dynamic tab. The first test shows that a post without media is
 * refused, then picks a tag and two gallery images, posts, and follows the post back to the newest
 * feed and into its detail page. The second test shows that a seed user gets a payment gate dialog
 * instead of a post. Rows come from DynamicFragmentTest's row helper, and users sign in through
 * SignIn.
 */
package com.gardevex.yipaijihe.new_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gardevex.yipaijihe.AppStart;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.new_ui.fragment.DynamicFragmentTest;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Post a dynamic with a tag and a photo; it heads the newest feed. */
@RunWith(RobolectricTestRunner.class)
public class PushDynamicActivityTest {
    private final AppStart app = new AppStart();

    /** Without media the post is refused; two photos picked through the gallery and a tag are posted and head the feed. */
    @Test
    public void photosPickedThroughThePickerArePostedWithATagAndHeadTheFeed() throws Exception {
        // The activity on top after sign-in is kept as home, so the test can later check that
        // posting returns to this same instance.
        HomeActivity home = (HomeActivity) SignIn.asSeedUser(app, "13800000101");
        app.play("tap:dynamicButton");
        app.play("tap:iv_send");
        // Kept so later checks can tell whether the picker or home has replaced the post screen.
        Activity push = app.top();
        app.play("type:dynamicDescribe=海边的周末");
        app.play("tap:pushDynamicButton");
        assertEquals("请上传照片/视频", ShadowToast.getTextOfLatestToast());

        // Label row 1 shows the tag as #旅行; the detail page later lists it without the # sign.
        RecyclerView labels = push.findViewById(R.id.rv_label);
        assertEquals("#旅行", ((TextView) DynamicFragmentTest.row(labels, 1).findViewById(R.id.ad)).getText().toString());
        DynamicFragmentTest.row(labels, 1).performClick();
        RecyclerView media = push.findViewById(R.id.resRecyclerView);
        // Row 0 of the media list holds the add button, and the first child of the bottom dialog
        // opens the gallery, so a different activity comes on top.
        DynamicFragmentTest.row(media, 0).findViewById(R.id.add).performClick();
        ((ViewGroup) app.find("bottomDialogSelectLayout")).getChildAt(0).performClick();
        app.play("wait:300");
        assertTrue(app.top() != push);
        // After two images are picked, the media list holds 3 items, one more than the images
        // picked.
        app.pick(0, "dynamic0.png", "dynamic1.png");
        app.play("wait:300");
        assertEquals(3, media.getAdapter().getItemCount());

        app.play("tap:pushDynamicButton");
        app.play("wait:3000");
        assertTrue(app.top() == home);
        RecyclerView feed = DynamicFragmentTest.newest(home);
        // The new post must sit at feed index 1 both right after posting and after a manual
        // refresh of the newest list, so it also survives a reload from the server.
        assertEquals("海边的周末", DynamicFragmentTest.feelings(feed).get(1));
        home.getDynamicFragment().getDynamicFragmentSameNew().refreshData();
        app.play("wait:1000");
        assertEquals("海边的周末", DynamicFragmentTest.feelings(feed).get(1));
        // Opening that row shows a detail page whose pager holds the two images and whose tag list
        // holds the single tag.
        DynamicFragmentTest.row(feed, 1).performClick();
        app.play("wait:1000");
        ViewPager photos = (ViewPager) app.find("imageViewPager");
        assertEquals(2, photos.getAdapter().getCount());
        RecyclerView tags = (RecyclerView) app.find("dynamicLabelRecyclerView");
        assertEquals(1, tags.getAdapter().getItemCount());
        assertEquals("旅行", ((TextView) DynamicFragmentTest.row(tags, 0).findViewById(R.id.tableText)).getText().toString());
    }

    @Test
    public void withoutVerificationOrVipTheGateDialogShows() throws Exception {
        // Per the test name, this seed user has neither verification nor VIP.
        SignIn.asSeedUser(app, "13800000103");
        app.play("tap:dynamicButton");
        app.play("tap:iv_send");
        Activity push = app.top();
        DynamicFragmentTest.row(push.findViewById(R.id.resRecyclerView), 0).findViewById(R.id.add).performClick();
        ((ViewGroup) app.find("bottomDialogSelectLayout")).getChildAt(0).performClick();
        app.play("wait:300");
        app.pick(0, "dynamic.png");
        app.play("tap:pushDynamicButton");
        // The gate is recognized as the latest dialog that is showing and contains a payment view,
        // while the post screen stays on top.
        Dialog gate = ShadowDialog.getLatestDialog();
        assertTrue(gate != null && gate.isShowing() && gate.findViewById(R.id.payment) != null);
        assertTrue(app.top() == push);
    }
}
