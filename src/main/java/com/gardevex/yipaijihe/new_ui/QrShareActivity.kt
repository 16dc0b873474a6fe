/*
 * Builds a poster screen that pairs a QR code with a pager of share images, and lets the user save
 * the composed poster or share a web link to WeChat. initData chains two ShareModel requests. The
 * first returns the QR content, which is rendered locally into a bitmap. The second returns the
 * image list, and each item is stamped with that same QR content before it fills the banner.
 * Saving reloads the current page's image into svae_img, then draws the whole qrRoot view into a
 * bitmap and writes it to a file. Sharing asks the server for share data and passes its image,
 * link and texts to WxShareUtils.
 */
package com.gardevex.yipaijihe.new_ui

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.RequestCallback
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.bean.ShareImgsBean
import com.gardevex.yipaijihe.new_ui.bean.CancelShareBean
import com.gardevex.yipaijihe.new_ui.bean.QrShareBean
import com.gardevex.yipaijihe.new_ui.model.ShareModel
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.BaseUrl
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.ImageHolderCreator
import com.gardevex.yipaijihe.utils.SaveNetPhotoUtils
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.gardevex.yipaijihe.utils.ToastUtils
import com.gardevex.yipaijihe.utils.WxShareUtils
import com.thirdgoddess.tnt.view.DipPx
import com.to.aboomy.banner.Banner
import com.to.aboomy.banner.IndicatorView
import com.to.aboomy.banner.ScaleInTransformer

import java.util.HashMap
import java.util.LinkedHashMap

class QrShareActivity : BaseActivity(), View.OnClickListener {
    /**
     * Created in onCreate before initData sends its requests through it.
     */
    lateinit var shareModel: ShareModel
    /**
     * Set only in the shareImgs callback. svaeImg checks isInitialized because this stays unset
     * until that response arrives.
     */
    lateinit var dataBean: ShareImgsBean
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr_share)
        shareModel = ShareModel(this)
        initView()
        initData()
    }

    private fun initView() {
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this, findViewById<LinearLayout>(R.id.titleBar))
        var layoutParams = findViewById<RelativeLayout>(R.id.qrRoot).layoutParams
        // The poster spans the screen width minus 24dp and keeps a fixed 1:1.521 shape, so a 1000
        // px wide poster is 1521 px tall. This is the area that gets captured when saving.
        layoutParams.width = OpenConstruction.screenWidth - DipPx.dipGoPx(this, 24f)
        layoutParams.height = (layoutParams.width * 1.521f).toInt()
        findViewById<RelativeLayout>(R.id.qrRoot).layoutParams = layoutParams

    }

    private fun initData() {
        findViewById<ImageView>(R.id.back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.img_save).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.wx_share).setOnClickListener(this)
        shareModel.shareChannel(object : ShareModel.ShareChannelCallBack {
            override fun callBack(qrShareBean: QrShareBean) {

                // The QR bitmap is generated at the pixel size DipPx gives for 110dp, in both
                // directions.
                Glide.with(this@QrShareActivity)
                    .load(generateBitmap(qrShareBean.data, DipPx.dipGoPx(this@QrShareActivity,110f),
                        DipPx.dipGoPx(this@QrShareActivity,110f)))
                    .into(findViewById<ImageView>(R.id.QrImg))
                // The image request starts only inside the QR callback, so the pages are never
                // filled without a QR value to attach.
                shareModel.shareImgs(object : ShareModel.ShareImgsCallBack {
                    override fun callBack(shareImgBean: ShareImgsBean) {

                        // Every page carries the QR content in codeData; an empty list leaves the
                        // banner with no pages.
                        for (item in shareImgBean.data){
                            item.codeData = qrShareBean.data
                        }
                        dataBean = shareImgBean
                        val indicator = IndicatorView(this@QrShareActivity)
                            .setIndicatorColor(Color.WHITE)
                            .setIndicatorSelectorColor(resources.getColor(R.color.color_ffb100))
                            .setIndicatorStyle(2)

                        findViewById<Banner>(R.id.share_imgs_banner)
                            .setIndicator(indicator)
                            .setHolderCreator(ImageHolderCreator())
                            .setPageMargin(DipPx.dipGoPx(this@QrShareActivity, 20f),
                                DipPx.dipGoPx(this@QrShareActivity, 20f))
                            .setPageTransformer(true, ScaleInTransformer())
                            .setPages(shareImgBean.data)
                        // Auto-play is off, so the page the user stops on stays the one svaeImg
                        // reads through currentPager.
                        findViewById<Banner>(R.id.share_imgs_banner).setAutoPlay(false)

                    }
                })
            }
        })
    }

    //保存图片
    private fun svaeImg() {
        // A tap on save before the image list has arrived returns silently, without showing the
        // loading dialog.
        if (!::dataBean.isInitialized) return
        showLoadingDialog("正在保存",false)
        // The image is picked by the banner's current page index and loaded again by URL rather
        // than taken from the banner's view.
        Glide.with(this).load(dataBean.data[findViewById<Banner>(R.id.share_imgs_banner).currentPager].imgUrl).into(
            object : SimpleTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    findViewById<ImageView>(R.id.svae_img).setImageDrawable(resource)
                    // The capture runs after the image is in place and the next layout pass. The
                    // file name uses the current millisecond time, so successive saves get
                    // distinct names.
                    findViewById<RelativeLayout>(R.id.qrRoot).post {
                        try {
                            val bitmap = createViewBitmap(findViewById<RelativeLayout>(R.id.qrRoot))
                            val saved = SaveNetPhotoUtils.saveFile(this@QrShareActivity,
                                bitmap, "qrShare" + System.currentTimeMillis()
                                    .toString() + ".jpg")
                            // The success toast shows only when the gallery took the picture.
                            ToastUtils.toast(this@QrShareActivity, if (saved) "保存成功" else "保存失败")
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtils.toast(this@QrShareActivity, "保存失败")
                        }
                        // The dialog closes on every path: here after a capture or a caught
                        // failure, and in onLoadFailed when the image cannot load.
                        dismissLoadingDialog()
                    }
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    ToastUtils.toast(this@QrShareActivity, "保存失败")
                    dismissLoadingDialog()
                }
            }
        )

    }
    private fun createViewBitmap(v: View): Bitmap {
        // The bitmap takes the view's laid-out size. A view of zero width or height makes
        // createBitmap throw, and the caller's catch turns that into the failure toast.
        val bitmap = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        v.draw(canvas)
        return bitmap
    }
    /**
     * Returns null when ZXing throws a WriterException, for example when the content is too long
     * to fit in a QR code.
     */
    fun generateBitmap(content: String, width: Int, height: Int): Bitmap? {
        val qrCodeWriter = QRCodeWriter()
        val encodeHints: MutableMap<EncodeHintType, Any> = HashMap<EncodeHintType, Any>()
        // Encoding as UTF-8 lets non-ASCII content go into the code.
        encodeHints[EncodeHintType.CHARACTER_SET] = "utf-8"
        try {
            val encode = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, width, height, encodeHints)
            // The bit matrix is copied row by row into a flat array. The module at column 5, row 2
            // of a code 330 pixels wide lands at index 2*330+5 = 665.
            val pixels = IntArray(width * height)
            for (h in 0 until height) {
                for (w in 0 until width) {
                    if (encode[w, h]) {
                        // Set modules get 0, which shows as black in RGB_565 because that format
                        // has no alpha. Clear modules are white.
                        pixels[h * width + w] = 0
                    } else {
                        pixels[h * width + w] = Color.WHITE
                    }
                }
            }
            return Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.RGB_565)
        } catch (e: WriterException) {
            e.printStackTrace()
            return null
        }
    }
    override fun onClick(v: View?) {
        // clickNext gates every action here, so a tap does nothing when it returns false.
        if (clickNext()) {
            when {
                v?.id == findViewById<ImageView>(R.id.back).id -> {
                    removeActivity()
                }
                v?.id == findViewById<LinearLayout>(R.id.img_save).id -> {
                    // Saving goes ahead only if both storage permissions are granted; if either is
                    // denied, a centred toast appears instead.
                    PermissionX.init(this).permissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ).request(object : RequestCallback {
                        override fun onResult(
                            allGranted: Boolean, grantedList: MutableList<String>,
                            deniedList: MutableList<String>
                        ) {
                            if (allGranted) {
                                svaeImg()
                            } else {
                                ToastUtils.toastCenter(this@QrShareActivity, "允许权限后才能保存图片")
                            }
                        }
                    })
                }
                v?.id == findViewById<LinearLayout>(R.id.wx_share).id -> {
                    val parram = LinkedHashMap<String, String>()

                    val sex = getUserInformation().mainPageInfo.sex
                    // Only the exact value 男 sends "1"; any other value, an empty one included,
                    // sends "2".
                    parram["sex"] = if ("男" == sex) "1" else "2"
                    Http(this, BaseUrl.isOpenRechargeShare(),
                        parram).post(object : Http.onResponse {
                        override fun successAndAbnormal(josn: String?) {

                        }
                        override fun OnResponse(josn: String?) {
                            // The response is parsed straight into CancelShareBean. The share
                            // starts only after its image has loaded as a bitmap, which is passed
                            // along with the link, title and subtitle.
                            val cancelBean = Gson().fromJson<CancelShareBean>(josn, CancelShareBean::class.java)
                            Glide.with(this@QrShareActivity).asBitmap().load(cancelBean.data.img)
                                .into(object : SimpleTarget<Bitmap?>() {
                                    override fun onResourceReady(
                                        resource: Bitmap,
                                        transition: Transition<in Bitmap?>?
                                    ) {
                                        WxShareUtils.shareWeb(
                                            this@QrShareActivity, "YOUR_WX_APP_ID",
                                            cancelBean.data.shareUrls,
                                            cancelBean.data.title, cancelBean.data.subtitle, resource
                                        )
                                    }
                                })
                        }
                    })
                }
            }
        }
    }
}
