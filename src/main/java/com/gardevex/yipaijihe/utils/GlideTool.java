/*
 * Loads a URL into an ImageView with Glide, center-cropped and then rounded to the given pixel
 * radius.
 */
package com.gardevex.yipaijihe.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide load with rounded corners (radius in px).
 */
public class GlideTool {

    public static void GlideRadius(Context context, String url, ImageView imageView, int radius) {
        // A radius below 1 is raised to 1, because RoundedCorners accepts only positive radii.
        Glide.with(context).load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1))))
                .into(imageView);
    }
}
