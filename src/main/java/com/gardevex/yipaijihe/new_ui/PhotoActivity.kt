/*
 * Reads the photo list from the intent as JSON and creates one PhotoView for each entry before the
 * pager is built. Glide starts loading each view from its imageUrl, and each view gets a click
 * listener that calls removeActivity. The anonymous adapter never creates views. It only attaches
 * and detaches the views already built, so every page keeps the same view object while the
 * activity lives.
 */
package com.gardevex.yipaijihe.new_ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.bean.PhotoBean
import com.gardevex.yipaijihe.utils.BaseActivity
import com.luck.picture.lib.photoview.PhotoView

/**
 * Full-size photos: "photoData" is a PhotoBean as JSON, "index" the page to open at. A tap on a
 * photo closes the viewer.
 */
class PhotoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo)
        val photoBean = Gson().fromJson(intent.getStringExtra("photoData"), PhotoBean::class.java)
        val views = ArrayList<View>()
        // Views are built and their loads started here, all at once, rather than in
        // instantiateItem. One page exists per entry of photoBean.data.
        for (photoData in photoBean.data) {
            val photoView = PhotoView(this)
            Glide.with(this).load(photoData.imageUrl).into(photoView)
            photoView.setOnClickListener { removeActivity() }
            views.add(photoView)
        }
        val photoViewPager = findViewById<ViewPager>(R.id.photoViewPager)
        photoViewPager.adapter = object : PagerAdapter() {
            override fun getCount(): Int = views.size

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // The view itself is returned as the page key, and isViewFromObject matches on
                // that key.
                container.addView(views[position])
                return views[position]
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(views[position])
            }

            override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`
        }
        // ViewPager clamps an out-of-range page, so an index of 5 with 3 photos opens page 2. A
        // missing extra opens the first page.
        photoViewPager.currentItem = intent.getIntExtra("index", 0)
    }
}
