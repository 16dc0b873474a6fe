/*
 * Acts as a banner adapter that records each page view the first time a new position loads, then
 * restyles every recorded view on each load. Each view gets its VipType image. The view at
 * selectPosition gets the selected image and a 140dp background, and the others get 120dp.
 * mTypeView and mTypes are indexed in parallel, so mTypes needs at least as many entries as there
 * are recorded views.
 */
package com.gardevex.yipaijihe.new_ui.util

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.modle.VipType
import com.stx.xhb.androidx.XBanner
import io.rong.callkit.util.CallKitUtils
import java.util.ArrayList
import kotlin.jvm.internal.Ref

internal class VipBannerLoader(
    private val dialogUtil: DialogUtil,
    private val mTypeView: Ref.ObjectRef<ArrayList<View>>,
    private val mTypes: Ref.ObjectRef<ArrayList<VipType>>,
    private val selectPosition: Ref.IntRef
) : XBanner.XBannerAdapter {
    override fun loadBanner(
        banner: XBanner?,
        model: Any?,
        view: View,
        position: Int
    ) {
        // A view is appended only when position is at or beyond the list size, and it lands at the
        // end; for example, a first load at position 2 stores the view at index 0.
        if (mTypeView.element.size <= position) {
            mTypeView.element.add(view)
        }
        for (i in 0 until mTypeView.element.size) {
            val viewType = mTypeView.element[i]
            val iv = viewType.findViewById<ImageView>(R.id.iv)
            val bg = viewType.findViewById<LinearLayout>(R.id.bg)
            // The normal image is set first and then overwritten for the selected index.
            iv.setImageResource(mTypes.element[i].img)
            if (selectPosition.element == i) {
                iv.setImageResource(mTypes.element[i].imgSelect)
                bg.layoutParams.height = CallKitUtils.dp2px(140f, dialogUtil.context)
            } else {
                bg.layoutParams.height = CallKitUtils.dp2px(120f, dialogUtil.context)
            }
            if (i == mTypeView.element.size - 1) {
                break
            }
        }
    }
}
