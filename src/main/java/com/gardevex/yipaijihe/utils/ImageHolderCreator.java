/*
 * Builds one banner page per item, a full-size, center-cropped RadiusImageView that Glide fills
 * from the item's image URL.
 */
package com.gardevex.yipaijihe.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gardevex.yipaijihe.bean.ShareImgsBean;
import com.gardevex.yipaijihe.view.RadiusImageView;
import com.to.aboomy.banner.HolderCreator;

/**
 * Banner page of the share-poster carousel: the poster picture with rounded corners.
 */
public class ImageHolderCreator implements HolderCreator {
    @Override
    public View createView(Context context, int index, Object o) {
        RadiusImageView imageView = new RadiusImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Every item must be a ShareImgsBean.DataBean, because any other type throws
        // ClassCastException here, and the page index is not used.
        Glide.with(context).load(((ShareImgsBean.DataBean) o).getImgUrl()).into(imageView);
        return imageView;
    }
}
