package com.gardevex.yipaijihe.new_ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gardevex.yipaijihe.AppStart;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.bean.RecommendDynamicBean;
import com.gardevex.yipaijihe.fragment.DynamicFragmentSameNew;
import com.gardevex.yipaijihe.new_ui.HomeActivity;
import com.gardevex.yipaijihe.new_ui.SignIn;
import com.gardevex.yipaijihe.new_ui.adapter.HomeDynamicSameCityAdapter;
import com.google.gson.Gson;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Dynamic tab's newest feed with its banner, a like that counts once per user, and the located city's list. */
@RunWith(RobolectricTestRunner.class)
public class DynamicFragmentTest {
    private final AppStart app = new AppStart();

    /** The text of each row of the newest feed, bound by the feed's own adapter (null for the banner). */
    public static List<String> feelings(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView text = row(list, i).findViewById(R.id.textInfo);
            out.add(text == null ? null : text.getText().toString());
        }
        return out;
    }

    /** The row at this position as the list's adapter binds it. */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static String likes(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.likeNum)).getText().toString();
    }

    public static RecyclerView newest(HomeActivity home) {
        DynamicFragmentSameNew page = home.getDynamicFragment().getDynamicFragmentSameNew();
        return page.getView().findViewById(R.id.dynamicRecyclerView);
    }

    @Test
    public void newestFeedShowsBannerAndDynamicsNewestFirstAndLikeCountsOnce() throws Exception {
        HomeActivity home = (HomeActivity) SignIn.asSeedUser(app, "13800000104");
        app.play("tap:dynamicButton");
        RecyclerView list = newest(home);
        List<String> rows = feelings(list);
        assertEquals(null, rows.get(0));
        assertTrue(row(list, 0).findViewById(R.id.banner) instanceof Banner);
        assertEquals(List.of("周末做了红烧肉", "新买的相机到了", "晨跑五公里打卡", "今天的晚霞真好看"), rows.subList(1, 5));
        // Each is a row on the screen, scrolled to as a person would.
        for (int i = rows.size() - 1; i >= 0; i--) {
            TextView text = AppStart.shown(list, i).findViewById(R.id.textInfo);
            assertEquals(rows.get(i), text == null ? null : text.getText().toString());
        }

        row(list, 1).findViewById(R.id.likeImg).performClick();
        app.play("wait:600");
        assertEquals("1", likes(list, 1));

        // Pull to refresh: the server kept the like, once.
        home.getDynamicFragment().getDynamicFragmentSameNew().refreshData();
        app.play("wait:1000");
        assertEquals("1", likes(list, 1));
        // A second tap takes the like back: one user, one like.
        row(list, 1).findViewById(R.id.likeImg).performClick();
        app.play("wait:600");
        home.getDynamicFragment().getDynamicFragmentSameNew().refreshData();
        app.play("wait:1000");
        assertEquals("0", likes(list, 1));
    }

    @Test
    public void sameCityListsTheDynamicsOfTheLocatedCityWithTheirDistances() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        HomeActivity home = (HomeActivity) SignIn.asSeedUser(app, "13800000104");
        app.play("tap:dynamicButton");
        ((ViewPager) home.getDynamicFragment().requireView().findViewById(R.id.viewPager)).setCurrentItem(1);
        app.play("wait:1000");
        // The device is in Shenzhen: 林小夏's two dynamics, 13 km away, and none from other cities.
        RecyclerView list = home.getDynamicFragment().getDynamiclSameCityFragment().requireView().findViewById(R.id.dynamicRecyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("新买的相机到了", ((TextView) first.findViewById(R.id.info)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.same_city_jl_tv)).getText().toString().startsWith("距你  13.1"));
        assertEquals("今天的晚霞真好看", ((TextView) row(list, 1).findViewById(R.id.info)).getText().toString());

        // A dynamic without pictures whose publisher's info is missing still shows its text.
        HomeDynamicSameCityAdapter adapter = (HomeDynamicSameCityAdapter) list.getAdapter();
        RecommendDynamicBean.DataBean bare = new Gson().fromJson(new Gson().toJson(adapter.getData().get(0)), RecommendDynamicBean.DataBean.class);
        bare.getImage_urls().getUrls().clear();
        bare.setUser_info(null);
        adapter.addData(new ArrayList<>(List.of(bare)));
        assertEquals("新买的相机到了", ((TextView) row(list, 2).findViewById(R.id.info)).getText().toString());
    }
}
