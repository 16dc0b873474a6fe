/*
 * Builds its whole view in the constructor: a vertical box with a spinner and a text line that
 * stays hidden until given text, so setText works before show. onCreate runs when the dialog is
 * first shown. It clears the window background and dim so only the dark rounded box appears, and
 * it blocks dismissal by tapping outside.
 */
package com.gardevex.yipaijihe.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading dialog: a spinner with an optional line of text on a dark rounded box.
 */
public class MLoadDialog extends Dialog {
    private final TextView textView;

    public MLoadDialog(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        // Sizes are given in dp and multiplied by density, so 20 dp of padding is 60 px at density
        // 3.
        int padding = (int) (20 * density);
        box.setPadding(padding, padding, padding, padding);
        box.setMinimumWidth((int) (100 * density));
        GradientDrawable background = new GradientDrawable();
        // ARGB with alpha 0xCC, a mostly opaque black.
        background.setColor(0xCC000000);
        background.setCornerRadius(10 * density);
        box.setBackground(background);
        box.addView(new ProgressBar(context));
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(14);
        textView.setPadding(0, (int) (10 * density), 0, 0);
        textView.setVisibility(TextView.GONE);
        box.addView(textView);
        setContentView(box, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setDimAmount(0f);
        }
        setCanceledOnTouchOutside(false);
    }

    public void setText(String text) {
        textView.setText(text);
        // Null or empty text hides the line, so the box shrinks to the spinner alone.
        textView.setVisibility(TextUtils.isEmpty(text) ? TextView.GONE : TextView.VISIBLE);
    }

    public void setTextGone(boolean gone) {
        // Toggles visibility only; the text set earlier is kept.
        textView.setVisibility(gone ? TextView.GONE : TextView.VISIBLE);
    }
}
