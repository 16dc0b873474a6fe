/*
 * A ViewFlipper that cycles through text notices, one inflated row per string, switching every
 * three seconds with in_bottom and out_bottom animations loaded from resources. Both constructors
 * run init, which sets the timing, padding and animations. addNotice then replaces all children.
 */
package com.gardevex.yipaijihe.new_ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.gardevex.yipaijihe.R;

import java.util.List;

public class LuckyNoticeView extends ViewFlipper {
    private Context mContext;
    private List<String> mNotices;


    public LuckyNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LuckyNoticeView(Context context) {
        super(context);
        init(context);
    }


    private void init(Context context) {
        mContext = context;
        setFlipInterval(3 * 1000);// 3 seconds flipping time
        // Padding is 5dp on every side, converted for screen density, e.g. 10px at density 2.0.
        setPadding(dp2px(5), dp2px(5), dp2px(5), dp2px(5));
        setInAnimation(
                AnimationUtils.loadAnimation(mContext, R.anim.in_bottom));
        setOutAnimation(
                AnimationUtils.loadAnimation(mContext, R.anim.out_bottom));
    }

    public void addNotice(List<String> mNotices) {
        this.mNotices = mNotices;
        // Old rows are removed first, so repeated calls replace the notices rather than appending
        // to them.
        removeAllViews();
        for (int i = 0; i < this.mNotices.size(); i++) {
            LinearLayout parent = (LinearLayout) LayoutInflater.from(
                    mContext).inflate(R.layout.item_home_tip_view, null);
            TextView textView = parent.findViewById(R.id.home_tips_tv);
            textView.setText(mNotices.get(i));
            // Each row is tagged with its list index, which lets code holding a row find its
            // notice in mNotices.
            parent.setTag(i);
            addView(parent);
        }
    }

    /**
     * Convert dp to px
     */
    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }
}
