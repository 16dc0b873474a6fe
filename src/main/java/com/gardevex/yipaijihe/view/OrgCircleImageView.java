/*
 * Adds nothing to CircleImageView; each constructor passes straight to its counterpart there, so
 * views of this type get the same circular clip and CENTER_CROP scaling.
 */
package com.gardevex.yipaijihe.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round picture of an organisation / guest (same drawing as CircleImageView).
 */
public class OrgCircleImageView extends CircleImageView {
    public OrgCircleImageView(Context context) {
        super(context);
    }

    public OrgCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrgCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
