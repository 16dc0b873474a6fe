/*
 * Parses the floating banner response for NearFragment and shows or hides float_lottie_rl
 * according to data.visible. When the banner is visible, the close button gets
 * NearFragmentShowPageCloseClickListener, data.img is loaded with Glide, and the image opens the
 * banner through NearFragmentShowPageBannerClickListener. Both listeners reach the fragment
 * through this object.
 */
package com.gardevex.yipaijihe.new_ui.fragment

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.bean.IsIndexFloatBean
import com.gardevex.yipaijihe.utils.Http

class NearFragmentShowPageResponse(val fragment: NearFragment) : Http.onResponse {
    override fun OnResponse(response: String?) {
        // A null or empty body changes nothing, so the banner keeps whatever visibility it had.
        if (TextUtils.isEmpty(response))
            return
        val bean = Gson().fromJson(response, IsIndexFloatBean::class.java)
        if (bean.data.visible) {
            fragment.inflate.findViewById<RelativeLayout>(
                R.id.float_lottie_rl
            ).setVisibility(View.VISIBLE)

            fragment.inflate.findViewById<ImageView>(R.id.float_lottie_gone).setOnClickListener(
                NearFragmentShowPageCloseClickListener(this)
            )

            // Glide needs a context, so a detached fragment skips the image load but still gets
            // both listeners.
            fragment.context?.let {
                Glide.with(it).load(bean.data.img)
                    .into(fragment.inflate.findViewById<ImageView>(R.id.float_lottie))
            }

            fragment.inflate.findViewById<ImageView>(R.id.float_lottie)
                .setOnClickListener(NearFragmentShowPageBannerClickListener(this, bean))
        } else {
            fragment.inflate.findViewById<RelativeLayout>(
                R.id.float_lottie_rl
            ).setVisibility(View.GONE)
        }


    }
}
