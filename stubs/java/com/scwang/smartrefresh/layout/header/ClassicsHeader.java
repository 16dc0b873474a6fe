// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.header.ClassicsHeader (the text header shown above the content while pulling).
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** SmartRefreshLayout writes the pull state into this text. */
public class ClassicsHeader extends TextView {

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setMinHeight((int) (60 * getResources().getDisplayMetrics().density));
        setTextColor(0xFF666666);
        setText("下拉可以刷新");
    }
}
