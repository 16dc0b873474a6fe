/*
 * Each helper starts a Glide request bound to the given context and applies its transform before
 * loading into a view or target.
 */
package com.gardevex.yipaijihe.new_ui.util

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget

/**
 * Glide loading with rounded corners (radius in dp), as a circle, or into a bitmap target.
 */
object GlideUtil {

    fun loadRadius(context: Context, url: Any?, imageView: ImageView, radius: Float) {
        // The dp radius becomes px and is raised to at least 1, because RoundedCorners rejects a
        // radius of 0; e.g. 0 dp gives 1 px. CenterCrop runs first, so corners are cut on the
        // cropped image.
        Glide.with(context).load(url)
            .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(DipPx.dipGoPx(context, radius).coerceAtLeast(1))))
            .into(imageView)
    }

    /**
     * Same as loadRadius with the arguments in another order.
     */
    fun showRadiusImage(context: Context, url: Any?, radius: Float, imageView: ImageView) {
        loadRadius(context, url, imageView, radius)
    }

    fun loadCircle(context: Context, url: Any?, imageView: ImageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView)
    }

    fun loadToBitmap(context: Context, url: Any?, target: SimpleTarget<Bitmap>) {
        // asBitmap makes the target receive a decoded Bitmap instead of a Drawable.
        Glide.with(context).asBitmap().load(url).into(target)
    }
}
