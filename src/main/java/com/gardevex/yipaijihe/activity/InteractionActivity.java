/*
 * Shows a titled screen with a back button and a TabLayout linked to a ViewPager holding one
 * InteractionFragment created with "0". onCreate binds the views and then calls setStyle. setStyle
 * makes the status bar immersive, pads the title bar, builds the adapter and links the tabs to the
 * pages. The back button closes the screen through removeActivity when clickNext allows the click.
 */
package com.gardevex.yipaijihe.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.fragment.InteractionFragment;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.StatusBarUtil;
import com.thirdgoddess.tnt.viewpager_adapter.ViewPagerFragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class InteractionActivity extends BaseActivity {

    @BindView(R.id.backButton)
    ImageView backButton;

    @BindView(R.id.titles)
    ConstraintLayout titles;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Held in a field, but only read inside setStyle.
     */
    private ViewPagerFragmentStateAdapter viewPagerFragmentStateAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interaction);
        ButterKnife.bind(this);
        setStyle();
        initData();

    }

    private void setStyle() {
        tabLayout.addTab(tabLayout.newTab());
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this , titles);


        //创建适配的Fragment
        List<Fragment> fragments = new ArrayList<>();
        //用来Fragment界面加载
        fragments.add(new InteractionFragment("0"));
        //创建适配器
        viewPagerFragmentStateAdapter = new ViewPagerFragmentStateAdapter(getSupportFragmentManager(),fragments);
        //绑定
        viewPager.setAdapter(viewPagerFragmentStateAdapter);

        // Links the tab row to the pager. The tabs are rebuilt from the adapter's pages, so the
        // single fragment gives a single tab, and selecting a tab moves the pager.
        tabLayout.setupWithViewPager(viewPager);


    }

    @OnClick(R.id.backButton)
    public void onViewClicked() {
        if (!clickNext())
            return;
        removeActivity();

    }
    private void initData() {
    }
}
