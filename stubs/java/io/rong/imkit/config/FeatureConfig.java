// Stand-in for RongCloud IMKit (not served): chat screens over the messages kept on this device.
package io.rong.imkit.config;

import com.bumptech.glide.Glide;

import io.rong.imkit.picture.ImageEngine;

public class FeatureConfig {
    /** Loads the pictures the kit shows (portraits); Glide does the work. */
    public ImageEngine kitImageEngine = (context, url, view) -> Glide.with(context).load(url).into(view);
}
