// Stand-in for ThirdGoddess TNT's com.thirdgoddess.tnt.viewpager_adapter.ViewPagerFragmentAdapter (a list of fragments as ViewPager pages, kept in memory).
package com.thirdgoddess.tnt.viewpager_adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** Pages get setUserVisibleHint calls, which the app's lazy fragments listen to. */
public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragments;

    public ViewPagerFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
