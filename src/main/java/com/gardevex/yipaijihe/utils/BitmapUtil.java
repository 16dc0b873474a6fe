/*
 * Loads a URL into an ImageView with Glide, either unchanged or center-cropped with rounded
 * corners.
 */
package com.gardevex.yipaijihe.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading into views (Glide).
 */
public class BitmapUtil {

    public static void showImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** Rounded corners, radius in px. */
    public static void showRadiusImage(Context context, String url, int radius, ImageView imageView) {
        // The image is cropped before it is rounded so the corners fall on the view's visible
        // bounds. The radius is raised to at least 1 because Glide's RoundedCorners rejects zero
        // or negative radii, so a radius of 0 gives almost square corners.
        Glide.with(context).load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1))))
                .into(imageView);
    }
}
