/*
 * Builds and shows the cancel-payment dialog from a server response: the JSON is parsed into a
 * CancelShareBean, a layout is inflated, and the new BoxDialog is stored in util.dialog before it
 * is shown. Both buttons read util.dialog when tapped and act only when
 * util.baseActivity.clickNext() returns true. The share button closes the dialog, loads the bean's
 * image as a bitmap with Glide, and passes it with the bean's link, title and subtitle to
 * WxShareUtils.shareWeb once loading finishes.
 */
package com.gardevex.yipaijihe.new_ui.util

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.bean.CancelShareBean
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.WxShareUtils
import com.gardevex.yipaijihe.view.dialog.BoxDialog

class CancelPayResponse(private val util: DialogUtil) : Http.onResponse {

    override fun OnResponse(response: String?) {
        val bean = Gson().fromJson(response, CancelShareBean::class.java)
        val view = LayoutInflater.from(util.context)
            .inflate(R.layout.n_dialog_cancel_pay, null, false)
        val close_dialog: ImageView = view.findViewById(R.id.closeDialog)
        val share: TextView = view.findViewById(R.id.share)
        close_dialog.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (util.baseActivity.clickNext()) {
                    util.dialog!!.dismiss()
                }
            }
        })
        share.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (util.baseActivity.clickNext()) {
                    util.dialog!!.dismiss()
                    // The share call waits for onResourceReady, so if the image never loads,
                    // nothing is shared.
                    Glide.with(util.context).asBitmap().load(bean.data.img).into(object :
                        SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            WxShareUtils.shareWeb(
                                util.context,
                                "YOUR_WECHAT_APP_ID",
                                bean.data.shareUrls,
                                bean.data.title,
                                bean.data.subtitle,
                                resource
                            )
                        }
                    })
                }
            }
        })
        // Assigning util.dialog before any button can be tapped is what lets both click handlers
        // dismiss this dialog.
        util.dialog = BoxDialog(util.context, view, true, true)
        util.dialog!!.show()


    }

    override fun successAndAbnormal(response: String?) {

    }
}
