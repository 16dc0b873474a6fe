/*
 * Fragment pager adapter that supplies no pages: it passes an empty list to its base class,
 * reports a count of 0 and returns null for any position.
 */
package com.gardevex.yipaijihe.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.thirdgoddess.tnt.viewpager_adapter.ViewPagerFragmentAdapter;

import java.util.ArrayList;

public class WorldViewPagerAdapter extends ViewPagerFragmentAdapter {
    public WorldViewPagerAdapter(FragmentManager fm) {
        super(fm, new ArrayList<>());
    }

    @Override
    public Fragment getItem(int position) {
        return null;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes ViewPager treat every existing page as removed whenever
        // notifyDataSetChanged is called.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(@NonNull View container, int position, @NonNull Object object) { }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) { }
}
