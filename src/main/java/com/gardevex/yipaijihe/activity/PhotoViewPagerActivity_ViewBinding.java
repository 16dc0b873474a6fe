/*
 * Binds the photoViewPager field of PhotoViewPagerActivity to the ViewPager found in a source
 * view, the window decor view by default, and unbind() clears it again. A second unbind() throws,
 * because the first call sets target to null.
 */
package com.gardevex.yipaijihe.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardevex.yipaijihe.R;

public class PhotoViewPagerActivity_ViewBinding implements Unbinder {
  private PhotoViewPagerActivity target;

  public PhotoViewPagerActivity_ViewBinding(PhotoViewPagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoViewPagerActivity_ViewBinding(PhotoViewPagerActivity target, View source) {
    this.target = target;

    // Fails when the views are bound if the layout lacks this view or it is not a ViewPager.
    target.photoViewPager = Utils.findRequiredViewAsType(source, R.id.photoViewPager, "field 'photoViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PhotoViewPagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoViewPager = null;
  }
}
