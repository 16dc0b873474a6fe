// Stand-in for XTabLayout's com.androidkun.xtablayout.XTabLayout (a row of text tabs, optionally bound to a ViewPager).
package com.androidkun.xtablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class XTabLayout extends LinearLayout {
    /**
     * Text and indicator colours are fixed in this stub. The library's XTabLayout takes them,
     * together with the indicator's size, from its xTab layout attributes, which this stub's
     * constructor passes only to LinearLayout.
     */
    private static final int NORMAL_COLOR = 0xFF999999;
    private static final int SELECTED_COLOR = 0xFF222222;
    private final List<Tab> tabs = new ArrayList<>();
    private final Paint indicatorPaint = new Paint();
    private ViewPager viewPager;
    private Tab selected;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        indicatorPaint.setColor(SELECTED_COLOR);
    }

    public Tab newTab() {
        return new Tab(this);
    }

    public void addTab(Tab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        tab.view.setOnClickListener(v -> tab.select());
        if (selected == null) {
            selectTab(tab);
        } else {
            tab.show(false);
        }
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    /** One tab per page, titled by the adapter; the tabs and the pages follow each other. */
    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        tabs.clear();
        removeAllViews();
        selected = null;
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            addTab(newTab().setText(adapter.getPageTitle(i)));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (viewPager == pager && position < tabs.size()) {
                    selectTab(tabs.get(position));
                }
            }
        });
        if (pager.getCurrentItem() < tabs.size()) {
            selectTab(tabs.get(pager.getCurrentItem()));
        }
    }

    private void selectTab(Tab tab) {
        if (selected != null) {
            selected.show(false);
        }
        selected = tab;
        tab.show(true);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selected != null && selected.view.getWidth() > 0) {
            // The indicator here is always 3 dp tall and a third of the tab's width, with no way
            // to set either.
            float height = 3 * getResources().getDisplayMetrics().density;
            float center = (selected.view.getLeft() + selected.view.getRight()) / 2f;
            float half = selected.view.getWidth() / 6f;
            canvas.drawRect(center - half, getHeight() - height, center + half, getHeight(), indicatorPaint);
        }
    }

    public static class Tab {
        private final XTabLayout parent;
        private final TextView view;
        private int position;

        Tab(XTabLayout parent) {
            this.parent = parent;
            view = new TextView(parent.getContext());
            view.setGravity(Gravity.CENTER);
            view.setTextSize(15);
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            view.setPadding(padding, 0, padding, 0);
        }

        public Tab setText(CharSequence text) {
            view.setText(text);
            return this;
        }

        public CharSequence getText() {
            return view.getText();
        }

        /** Selects this tab, and its page when the layout is bound to a ViewPager. */
        public void select() {
            if (parent.viewPager != null && parent.viewPager.getAdapter() != null
                    && position < parent.viewPager.getAdapter().getCount()) {
                parent.viewPager.setCurrentItem(position);
            }
            parent.selectTab(this);
        }

        void show(boolean selected) {
            view.setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
            view.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }
}
