/*
 * Shows a three-page contact list: a ViewPager of three FirendsListFragment pages ("friends",
 * "afollow", "bfollow") sits under a row of three tabs, and each page reports a count back into
 * its own counter TextView. onCreate binds the views and then calls three setup methods. setStyle
 * sets the scroll limit and fills the underline list. getStyle sizes the pager to fill the scroll
 * view below the tab row. intoBind attaches the pages and opens page 1. Selecting a page restyles
 * the underlines through setTabStyle, and tab clicks select pages, so the pager listener keeps
 * tabs and pages in step.
 */
package com.gardevex.yipaijihe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.fragment.FirendsListFragment;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.view.FriendsScrollview;
import com.thirdgoddess.tnt.view.DipPx;
import com.thirdgoddess.tnt.viewpager_adapter.ViewPagerFragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class FriendsListActivity extends BaseActivity {

    @BindView(R.id.backButton)
    ImageView backButton;
    @BindView(R.id.activityTitle)
    TextView activityTitle;
    @BindView(R.id.scrollview)
    FriendsScrollview scrollview;
    @BindView(R.id.group)
    LinearLayout group;
    @BindView(R.id.listPage)
    ViewPager listPage;
    @BindView(R.id.tab)
    LinearLayout tab;
    @BindView(R.id.searchLayout)
    LinearLayout searchLayout;
    @BindView(R.id.scrollLayout)
    LinearLayout scrollLayout;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.tab1)
    LinearLayout tab1;
    @BindView(R.id.tab2)
    LinearLayout tab2;
    @BindView(R.id.tab3)
    LinearLayout tab3;
    @BindView(R.id.friendNum)
    TextView friendNum;
    @BindView(R.id.followNum)
    TextView followNum;
    @BindView(R.id.fansNum)
    TextView fansNum;


    /**
     * Scroll view height, captured on the first layout pass and read only inside getStyle's
     * listener.
     */
    private int height;
    /**
     * Underline views of the three tabs in page order. setTabStyle indexes this list by page
     * position, so its order must match the fragment order in intoBind.
     */
    private List<View> viewList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends_list);
        ButterKnife.bind(this);

        // setStyle must run before intoBind. It fills viewList, and intoBind's setCurrentItem(1)
        // fires onPageSelected, whose setTabStyle does nothing while viewList is null.
        setStyle();
        getStyle();
        intoBind();


    }

    private void getStyle() {


        // Heights are zero until the first layout pass, so the pager is sized in a global layout
        // listener that removes itself after one call.
        scrollview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scrollview.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                height = scrollview.getHeight();
                tab.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ViewGroup.LayoutParams params = listPage.getLayoutParams();
                // The pager gets whatever height the scroll view leaves below the tab row. For
                // example, a 1200 px scroll view and a 100 px tab row give an 1100 px pager.
                params.height = height - tab.getHeight();
                listPage.setLayoutParams(params);
            }
        });
    }

    private void intoBind() {

        List<Fragment> fragments = new ArrayList<>();

        // Each page gets a key and a callback. The callback writes the count it receives into that
        // page's counter, e.g. num 7 sets friendNum to "7".
        FirendsListFragment f1= new FirendsListFragment("friends", num -> {
            friendNum.setText("" + num);
        });

        FirendsListFragment f2= new FirendsListFragment("afollow", num -> {
            followNum.setText("" + num);
        });

        FirendsListFragment f3= new FirendsListFragment("bfollow", num -> {
            fansNum.setText("" + num);
        });

        fragments.add(f1);
        fragments.add(f2);
        fragments.add(f3);

        // The adapter is given the pages in list order, so positions 0, 1 and 2 are f1, f2 and f3.
        ViewPagerFragmentStateAdapter viewPagerFragmentStateAdapter = new ViewPagerFragmentStateAdapter(getSupportFragmentManager() , fragments);
        listPage.setAdapter(viewPagerFragmentStateAdapter);

        // Registered before setCurrentItem, so the initial selection also restyles the tabs.
        listPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                setTabStyle(position)

                ;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Opens on the "afollow" page. The move from the default position 0 to 1 dispatches
        // onPageSelected(1), which underlines the second tab.
        listPage.setCurrentItem(1);

    }

    private void setStyle() {

        setTitle(activityTitle, "通讯录", true);

        // Also runs once, because the scroll limit depends on scrollLayout's measured height.
        scrollLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scrollLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Worked example: if scrollLayout is 300 px tall and dipGoPx returns 24 for 8,
                // distance is 324, which becomes the scroll view's maximum scroll Y.
                int height = scrollLayout.getHeight();
                //设置滚动事件范围
                int distance = height + DipPx.dipGoPx(FriendsListActivity.this, 8);
                scrollview.setMaxScrollY(distance);

            }
        });

        viewList = new ArrayList<>();

        viewList.add(view1);
        viewList.add(view2);
        viewList.add(view3);

    }

    /**
     * Gives the underline at index n line_button2 and resets every other underline to
     * line_button1. An n outside 0–2 leaves all three on line_button1, and nothing happens before
     * setStyle has filled viewList.
     */
    public void setTabStyle(int n) {
        if (viewList != null){
            for (int i = 0; i < viewList.size(); i++) {
                if (n == i) {
                    viewList.get(i).setBackgroundResource(R.drawable.line_button2);
                }else {
                    viewList.get(i).setBackgroundResource(R.drawable.line_button1);
                }
            }
        }
    }

    @OnClick({R.id.backButton, R.id.group, R.id.tab1, R.id.tab2, R.id.tab3})
    public void onViewClicked(View view) {
        // When clickNext returns false, the click is dropped before any branch runs.
        if (!clickNext())
            return;
        switch (view.getId()) {
            case R.id.backButton:
                removeActivity();
                break;
            case R.id.group:
                startActivity(new Intent(FriendsListActivity.this , GroupActivity.class));
                break;
            // Tabs map to pages 0, 1 and 2. The underline is not set here; the pager listener
            // calls setTabStyle after the page changes.
            case R.id.tab1:
                listPage.setCurrentItem(0);
                break;
            case R.id.tab2:
                listPage.setCurrentItem(1);
                break;
            case R.id.tab3:
                listPage.setCurrentItem(2);
                break;
        }
    }


}
