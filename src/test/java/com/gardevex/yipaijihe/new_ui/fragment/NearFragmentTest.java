/*
 * Tests the Near tab: per-tab lists of the other sex, the age and sex filter, the layout switch,
 * the city picker and diamond-paid greetings. openNear opens HomeActivity, polls for the pager's
 * adapter, then returns the NearFragment held by the fragment manager. rows reads the adapter's
 * data, while activeRow returns a row as laid out on the screen. The age filter is set through
 * OpenConstruction's companion rather than on a screen, so tearDown restores 18 and 45 after every
 * test.
 */
package com.gardevex.yipaijihe.new_ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gardevex.yipaijihe.AppStart;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.new_ui.HomeActivity;
import com.gardevex.yipaijihe.new_ui.HomeActivityTest;
import com.gardevex.yipaijihe.new_ui.MineUser;
import com.gardevex.yipaijihe.new_ui.OpenConstruction;
import com.gardevex.yipaijihe.new_ui.OtherHome;
import com.gardevex.yipaijihe.new_ui.OtherHomeTest;
import com.gardevex.yipaijihe.new_ui.SelectCityActivity;
import com.gardevex.yipaijihe.new_ui.adapter.NearPeopleAdapter;
import com.gardevex.yipaijihe.new_ui.bean.NearData;
import com.gardevex.yipaijihe.server.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The Near tab lists the other sex per tab, filtered by age; greeting from the list costs diamonds. */
@RunWith(RobolectricTestRunner.class)
public class NearFragmentTest {
    private final AppStart app = new AppStart();

    /** The filter back to its defaults. */
    @After
    public void tearDown() throws Exception {
        // One test sets the maximum age to 29. Resetting both bounds here keeps that filter out of
        // the other tests.
        OpenConstruction.Companion.setNearMinAge(18);
        OpenConstruction.Companion.setNearMaxAge(45);
    }

    private NearFragment openNear(MineUser user) throws Exception {
        // The pages are built once the location lookup has answered (without the permission: at once).
        HomeActivity home = (HomeActivity) app.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // Waits at most 10 × 600 ms = 6 s, stopping early once the pager has an adapter, then 1000
        // ms more. If the adapter never appears, nothing fails here; the fragment search or a
        // later find fails instead.
        for (int i = 0; i < 10 && ((ViewPager) app.find("nearViewPager")).getAdapter() == null; i++) {
            app.play("wait:600");
        }
        app.play("wait:1000");
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NearFragment) {
                return (NearFragment) fragment;
            }
        }
        // Reached only when HomeActivity holds no NearFragment, so the test fails with a named
        // cause instead of a null.
        throw new AssertionError("no NearFragment");
    }

    private static List<NearData.DataBean> rows(NearPeopleFragment page) {
        RecyclerView list = page.requireView().findViewById(R.id.nearRecyclerView);
        // This is the adapter's data list, not what is drawn, so its order and contents can be
        // checked without scrolling.
        return ((NearPeopleAdapter) list.getAdapter()).getData();
    }

    private static List<String> names(NearPeopleFragment page) {
        List<String> names = new ArrayList<>();
        for (NearData.DataBean row : rows(page)) {
            // Fails on any row that is not a woman, so names suits only the lists a man sees. The
            // test with a female viewer therefore never calls it.
            assertEquals("女", row.getSex());
            names.add(row.getName());
        }
        return names;
    }

    /** The row at this position as the page lays it out on the screen, scrolled to as a person would. */
    private static View activeRow(NearPeopleFragment page, int position) {
        return AppStart.shown(page.requireView().findViewById(R.id.nearRecyclerView), position);
    }

    @Test
    public void aManSeesWomenAndTheAgeFilterNarrowsTheLists() throws Exception {
        NearFragment near = openNear(MineUser.signIn("阿明", "男"));
        // 活跃: the newest dynamic first; 林小夏 (28) posted after 陈思雨 (30).
        List<String> active = names(near.getNearPeopleFragment1());
        // Both names must be present: a missing 陈思雨 gives indexOf −1, and then no index of 林小夏 can
        // be smaller.
        assertTrue(active.indexOf("林小夏") >= 0 && active.indexOf("林小夏") < active.indexOf("陈思雨"));
        assertTrue(names(near.getNearPeopleFragment3()).contains("陈思雨"));
        // Without the location permission 附近 has no fix: it offers the location button.
        assertEquals(View.VISIBLE, near.getNearPeopleFragment2().requireView().findViewById(R.id.getLocationLayout).getVisibility());

        // Pulled to refresh, 新萌 asks again: a woman who joined since comes first.
        MineUser.signIn("小新", "女");
        MineUser.signIn("阿明二", "男");
        near.getNearPeopleFragment4().refreshData();
        app.play("wait:1500");
        // 新萌 is the fourth page, which only a man has. After refreshing, its first row must be 小新,
        // the woman who signed up last.
        assertEquals("小新", rows(near.getNearPeopleFragment4()).get(0).getName());

        app.play("tap:screen_btn");
        // The maximum age is set directly between opening and confirming the filter. At 29, 林小夏
        // (28) stays while 陈思雨 (30) must vanish from both 活跃 and the third page.
        OpenConstruction.Companion.setNearMaxAge(29);
        app.play("tap:competition_confirm");
        app.play("wait:1500");
        active = names(near.getNearPeopleFragment1());
        assertTrue(active.contains("林小夏"));
        assertTrue(!active.contains("陈思雨"));
        assertTrue(!names(near.getNearPeopleFragment3()).contains("陈思雨"));

    }

    /** A woman sees men: no 新萌 page, and the layout switch changes the three pages there are. */
    @Test
    public void theLayoutSwitchChangesEveryPageOfAListOfMen() throws Exception {
        NearFragment near = openNear(MineUser.signIn("小雅", "女"));
        // A woman gets three pages; the man's tests also use a fourth.
        assertEquals(3, ((ViewPager) app.find("nearViewPager")).getAdapter().getCount());
        app.play("tap:viewLayout");
        for (NearPeopleFragment page : new NearPeopleFragment[]{near.getNearPeopleFragment1(),
                near.getNearPeopleFragment2(), near.getNearPeopleFragment3()}) {
            RecyclerView list = page.requireView().findViewById(R.id.nearRecyclerView);
            // One tap must bring every page's adapter to one view type, not only the page on
            // screen.
            assertEquals(1, ((NearPeopleAdapter) list.getAdapter()).getViewTypes());
        }
    }

    @Test
    public void aRowOfThePopularListOpensHerPage() throws Exception {
        NearFragment near = openNear(MineUser.signIn("阿乐", "男"));
        NearPeopleFragment hot = near.getNearPeopleFragment3();
        // The popular list's row is bound through OtherHomeTest.row and its rq_go_home view is
        // clicked, not the whole row.
        OtherHomeTest.row(hot.requireView().findViewById(R.id.nearRecyclerView), 0).findViewById(R.id.rq_go_home).performClick();
        app.play("wait:1500");
        assertTrue(app.top() instanceof OtherHome);
        // The opened page must belong to the first user in the popular list's data.
        assertEquals(rows(hot).get(0).getName(), ((TextView) app.find("name")).getText().toString());
    }

    @Test
    public void withTheLocationGrantedNearbyListsTheOtherSexNearestFirstWithDistances() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        NearFragment near = openNear(MineUser.signIn("阿远", "男"));
        assertEquals("深圳市", ((TextView) app.find("select_city_tv")).getText().toString());
        NearPeopleFragment nearby = near.getNearPeopleFragment2();
        List<String> names = names(nearby);
        // The device stands 13 km from 林小夏 in Shenzhen; 陈思雨 is in Shanghai, beyond the distances shown.
        assertEquals("林小夏", names.get(0));
        // 陈思雨 is still listed although she is in another city, so the nearby list is ordered by
        // distance but not cut by it.
        assertTrue(names.contains("陈思雨"));
        assertTrue(HomeActivityTest.texts(activeRow(nearby, 0)).contains("13.1km"));
    }

    /** 活跃 shows each user it lists as a row on the screen; tapping a row opens her page. */
    @Test
    public void theActiveListShowsItsRowsAndARowOpensHerPage() throws Exception {
        NearPeopleFragment active = openNear(MineUser.signIn("阿峰", "男")).getNearPeopleFragment1();
        List<String> names = names(active);
        assertTrue(names.contains("林小夏"));
        // Goes from the last row back to the first, so the list ends scrolled to row 0, the row
        // clicked next.
        for (int i = names.size() - 1; i >= 0; i--) {
            assertTrue(HomeActivityTest.texts(activeRow(active, i)).contains(names.get(i)));
        }
        activeRow(active, 0).performClick();
        app.play("wait:1500");
        assertTrue(app.top() instanceof OtherHome);
        assertEquals(names.get(0), ((TextView) app.find("name")).getText().toString());
    }

    @Test
    public void theCityPickerAnswersOnlyOnTheActiveTabAndRoamingIsForVips() throws Exception {
        openNear(MineUser.signIn("阿杰", "男"));
        ((ViewPager) app.find("nearViewPager")).setCurrentItem(2);
        app.play("tap:select_city");
        assertEquals("地址选择只在活跃列表页操作", ShadowToast.getTextOfLatestToast());
        ((ViewPager) app.find("nearViewPager")).setCurrentItem(0);
        app.play("wait:600");
        app.play("tap:select_city");
        assertTrue(app.top() instanceof SelectCityActivity);
        app.play("tap:dw_city");
        // Not a VIP: the VIP offer instead of a new city.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Only looks up the VIP dialog's confirm view without tapping it, so SelectCityActivity
        // must still be on top.
        app.find("confirm");
        assertTrue(app.top() instanceof SelectCityActivity);
    }

    @Test
    public void greetingCostsDiamondsAndIsOnlyForTheOtherSex() throws Exception {
        MineUser user = MineUser.signIn("阿伟", "男");
        NearFragment near = openNear(user);
        NearPeopleFragment active = near.getNearPeopleFragment1();
        // No diamonds: the not-enough-diamonds dialog.
        activeRow(active, 0).findViewById(R.id.online_hi_img).performClick();
        app.play("wait:800");
        // The lookup only checks that the not-enough-diamonds dialog is showing. Dismissing it
        // clears the way for the next click.
        app.find("recharge_button");
        ShadowDialog.getLatestDialog().dismiss();

        // A diamond order is placed as the user and marked paid. One greeting must then leave a
        // balance of 50.
        user.post("order/placeOrderByDiamond", "{\"productId\":\"d60\"}");
        assertTrue(Backend.markPaid(Backend.lastOrder(user.userId)));
        activeRow(active, 0).findViewById(R.id.online_hi_img).performClick();
        app.play("wait:800");
        assertEquals("打招呼成功", ShadowToast.getTextOfLatestToast());
        assertEquals("50", user.post("getUserOtherInfo", "{}").getAsJsonObject("data").get("diamond").getAsString());

        // The filter set to men: greeting one of them is refused.
        app.play("tap:screen_btn");
        app.play("tap:sex_select_man");
        app.play("tap:competition_confirm");
        app.play("wait:1500");
        active = near.getNearPeopleFragment1();
        // After the filter switches to men, the first active row must be a man. He is the target
        // of the refused greeting.
        assertEquals("男", rows(active).get(0).getSex());
        activeRow(active, 0).findViewById(R.id.online_hi_img).performClick();
        // Checked with no wait, so the refusal toast must be shown straight from the click. The
        // balance still reads 50, so a refused greeting costs nothing.
        assertEquals("暂未对同性开放", ShadowToast.getTextOfLatestToast());
        assertEquals("50", user.post("getUserOtherInfo", "{}").getAsJsonObject("data").get("diamond").getAsString());
    }
}
