/*
 * Shows prebuilt Views as ViewPager pages, five per screen width, and highlights one selected
 * page. Each View is its own page key, so identity matches it and destroyItem can remove the key
 * it is given.
 */
package com.gardevex.yipaijihe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.gardevex.yipaijihe.R;

import java.util.List;

public class MultiplePagerAdapter extends PagerAdapter {
    private Context context;
    private List<View> mList;

    public MultiplePagerAdapter(Context context, List<View> mList) {
        this.mList = mList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mList.get(position));
        return mList.get(position);
    }

    /**
     * Page last passed to setSelect; null until the first call, so the first selection has no
     * earlier page to reset.
     */
    private View tempView;

    /**
     * Puts rili3 back on the previously selected page before giving page po the rili2 image, so at
     * most one page shows the selected image; po must index the list and each page must contain
     * riliImg.
     */
    public void setSelect(int po) {
        if (tempView != null) {
            ((ImageView) tempView.findViewById(R.id.riliImg)).setImageResource(R.mipmap.rili3);
        }
        tempView = mList.get(po);
        ((ImageView) tempView.findViewById(R.id.riliImg)).setImageResource(R.mipmap.rili2);
    }


    @Override

    public float getPageWidth(int position) {

        return (float) 1 / 5;

    }
}
