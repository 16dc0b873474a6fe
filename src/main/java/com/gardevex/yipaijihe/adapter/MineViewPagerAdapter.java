/*
 * Supplies a fixed list of ready-made Views to a ViewPager, one page per entry. instantiateItem
 * adds the View at the position and returns that same View as the page key, so isViewFromObject
 * can compare by identity and destroyItem can remove by position.
 */
package com.gardevex.yipaijihe.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class MineViewPagerAdapter extends PagerAdapter {

    private List<View> data;

    public MineViewPagerAdapter(List<View> data ) {
        this.data = data;
    }
    @Override
    public int getCount() {
        Log.d("fhbsghjfvjas",""+data.size());
        return data.size();
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(data.get(position));
    }
    @Override
    public  Object instantiateItem(ViewGroup  container,  int  position)  {
        container.addView(data.get(position));
        return data.get(position);
    }
    @Override
    public  boolean  isViewFromObject(View  view, Object  object)  {
        return  view== object;
    }
}
