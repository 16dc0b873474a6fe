package com.gardevex.yipaijihe.new_ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gardevex.yipaijihe.AppStart;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.new_ui.HomeActivity;
import com.gardevex.yipaijihe.new_ui.MineUser;
import com.gardevex.yipaijihe.new_ui.OpenConstruction;
import com.gardevex.yipaijihe.new_ui.OtherHomeTest;
import com.gardevex.yipaijihe.new_ui.SelectCityActivity;
import com.gardevex.yipaijihe.new_ui.adapter.NearPeopleAdapter;
import com.gardevex.yipaijihe.new_ui.bean.NearData;
import com.gardevex.yipaijihe.server.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** J10, J11: the Near tab lists the other sex per tab, filtered by age; greeting from the list costs diamonds. */
@RunWith(RobolectricTestRunner.class)
public class NearFragmentTest {
    private final AppStart app = new AppStart();

    /** Where the clock stood when the last test of this class ended. */
    private static long clockLeftAt;

    /**
     * The location SDK keeps the times of its last lookup in static fields, as the app keeps its last
     * tap and toast; Robolectric's clock starts again with each test and would leave those times in
     * the future, so that the lookup never answers. The clock goes on from later than any test left
     * it, as a device's clock does.
     */
    @Before
    public void setUp() {
        long now = SystemClock.uptimeMillis();
        ShadowSystemClock.advanceBy(Duration.ofMillis(Math.max(clockLeftAt, now + 600_000) - now));
    }

    /** The filter back to its defaults. */
    @After
    public void tearDown() throws Exception {
        clockLeftAt = SystemClock.uptimeMillis() + 1000;
        OpenConstruction.Companion.setNearMinAge(18);
        OpenConstruction.Companion.setNearMaxAge(45);
    }

    private NearFragment openNear(MineUser user) throws Exception {
        // The pages are built once the location lookup has answered. The tab asks for the location
        // permissions; granted, the lookup answers at once (here: no fix, as there is no cell or Wi-Fi).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        HomeActivity home = (HomeActivity) app.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        for (int i = 0; i < 10 && ((ViewPager) app.find("nearViewPager")).getAdapter() == null; i++) {
            app.play("wait:600");
        }
        app.play("wait:1000");
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NearFragment) {
                return (NearFragment) fragment;
            }
        }
        throw new AssertionError("no NearFragment");
    }

    private static List<NearData.DataBean> rows(NearPeopleFragment page) {
        RecyclerView list = page.requireView().findViewById(R.id.nearRecyclerView);
        return ((NearPeopleAdapter) list.getAdapter()).getData();
    }

    private static List<String> names(NearPeopleFragment page) {
        List<String> names = new ArrayList<>();
        for (NearData.DataBean row : rows(page)) {
            assertEquals("女", row.getSex());
            names.add(row.getName());
        }
        return names;
    }

    private static View activeRow(NearPeopleFragment page, int position) {
        return OtherHomeTest.row(page.requireView().findViewById(R.id.nearRecyclerView), position);
    }

    @Test
    public void aManSeesWomenAndTheAgeFilterNarrowsTheLists() throws Exception {
        NearFragment near = openNear(MineUser.signIn("阿明", "男"));
        // 活跃: the newest dynamic first; 林小夏 (28) posted after 陈思雨 (30).
        List<String> active = names(near.getNearPeopleFragment1());
        assertTrue(active.indexOf("林小夏") >= 0 && active.indexOf("林小夏") < active.indexOf("陈思雨"));
        assertTrue(names(near.getNearPeopleFragment3()).contains("陈思雨"));
        // 附近 waits for a location fix, which this machine has none of: it offers the location button.
        assertEquals(View.VISIBLE, near.getNearPeopleFragment2().requireView().findViewById(R.id.getLocationLayout).getVisibility());

        // Pulled to refresh, 新萌 asks again: a woman who joined since comes first.
        MineUser.signIn("小新", "女");
        MineUser.signIn("阿明二", "男");
        near.getNearPeopleFragment4().refreshData();
        app.play("wait:1500");
        assertEquals("小新", rows(near.getNearPeopleFragment4()).get(0).getName());

        app.play("tap:screen_btn");
        OpenConstruction.Companion.setNearMaxAge(29);
        app.play("tap:competition_confirm");
        app.play("wait:1500");
        active = names(near.getNearPeopleFragment1());
        assertTrue(active.contains("林小夏"));
        assertTrue(!active.contains("陈思雨"));
        assertTrue(!names(near.getNearPeopleFragment3()).contains("陈思雨"));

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
        app.find("recharge_button");
        ShadowDialog.getLatestDialog().dismiss();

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
        assertEquals("男", rows(active).get(0).getSex());
        activeRow(active, 0).findViewById(R.id.online_hi_img).performClick();
        assertEquals("暂未对同性开放", ShadowToast.getTextOfLatestToast());
        assertEquals("50", user.post("getUserOtherInfo", "{}").getAsJsonObject("data").get("diamond").getAsString());
    }
}
