/*
 * Lets the user pick three photos for one of four verification categories, chosen by the "type"
 * intent extra, and previews each photo. onCreate reads the type, and initView fills the page
 * texts for that type and sends clicks from the back button, the next button and three image slots
 * to onClick. Tapping a slot stores its index in upNo and opens a bottom dialog whose title and
 * sample image depend on both the slot and the type. The dialog's button launches the gallery with
 * request code 1004. onActivityResult then uses upNo to choose which path field and image view get
 * the picked file, and restyles the next button once all three paths are filled.
 */
package com.gardevex.yipaijihe.new_ui

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.model.AuthModel
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.view.RadiusImageView
import com.gardevex.yipaijihe.view.dialog.BoxDialog

import kotlinx.android.synthetic.main.activity_sweet_all_auth.*

class SweetAllAuthActivity1 : BaseActivity(), View.OnClickListener {
    // Assigned in onCreate, so reading it before onCreate runs throws
    // UninitializedPropertyAccessException.
    lateinit var authModel: AuthModel

    //认证类型：1=豪宅，2=豪车、3=身材，4=职业
    var type = "0"

    // Holds the slide-in animation of the latest dialog; each showUpDialog call replaces it.
    var objectAnimator: ObjectAnimator? = null

    //认证弹框
    private var upDialog: BoxDialog? = null
    // Slot index (0, 1 or 2) of the dialog opened last; it survives the trip to the gallery so
    // onActivityResult knows which slot the returned image belongs to.
    var upNo: Int = 0
    // Local path of the image chosen for slot 0; it stays empty until a pick returns, and the next
    // button only changes look when path1, path2 and path3 are all non-empty.
    var path1 = ""
    var path2 = ""
    var path3 = ""
    var url1 = ""
    var url2 = ""
    var url3 = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sweet_all_auth)
        authModel = AuthModel(this)
        // getStringExtra returns null when the extra is missing, and toString on null gives
        // "null", which matches no branch in initView or showUpDialog, so the layout's own texts
        // stay.
        type = intent.getStringExtra("type").toString()
        // initView must run before any click so the type-based texts and the listeners are in
        // place.
        initView()
        initData()
    }

    private fun initView() {
        // Each branch sets the page title, the three slot captions and the explanation; for type
        // "2" slot 0 asks for a driving licence and slots 1 and 2 for photos with the car, while
        // the other types use one caption for all three slots.
        when (type) {
            //认证类型：1=豪宅，2=豪车、3=身材，4=职业
            "1" -> {
                //豪宅
                titleText.text = "豪宅认证"
                upTitle1.text = "点击上传豪宅照片"
                upTitle2.text = "点击上传豪宅照片"
                upTitle3.text = "点击上传豪宅照片"
                titleTextInfo.text = "您可以上传3张体现您豪宅的照片所提交的照片需能够识别到您本人通过审核后您可获得豪宅认证标识更多的曝光位置及加入1%高端交友圈"
            }
            "2" -> {
                //豪车
                titleText.text = "豪车认证"
                upTitle1.text = "点击上传驾驶证"
                upTitle2.text = "点击上传合照"
                upTitle3.text = "点击上传合照"
                titleTextInfo.text = "您可以上传1张驾驶证照片同时上传2张您与爱车合照所提交的照片需能够识别到您本人通过审核后您可获得豪车认证标识更多的曝光位置及加入1%高端交友圈"
            }
            "3" -> {
                //身材
                titleText.text = "身材认证"
                upTitle1.text = "点击上传身材照"
                upTitle2.text = "点击上传身材照"
                upTitle3.text = "点击上传身材照"
                titleTextInfo.text = "您可以上传3张展现您好身材的照片所提交的照片需能够识别为您本人通过审核后您可获得身材认证标识更多的曝光位置及加入1%高端交友圈"
            }
            "4" -> {
                //职业
                titleText.text = "职业认证"
                upTitle1.text = "点击上传职业照片"
                upTitle2.text = "点击上传职业照片"
                upTitle3.text = "点击上传职业照片"
                titleTextInfo.text = "您可以上传3张体现您职业的照片所提交的照片需能够识别为您本人通过审核后您可获得职业认证标识更多的曝光位置及加入1%高端交友圈"
            }
        }
        // All five views share this activity as listener, and onClick tells them apart by view id.
        back.setOnClickListener(this)
        nextButton.setOnClickListener(this)
        upImg1.setOnClickListener(this)
        upImg2.setOnClickListener(this)
        upImg3.setOnClickListener(this)
    }

    private fun initData() {

    }

    //上传图片弹框，0=第一张，1=第二张，2=第三张
    private fun showUpDialog(upNo: Int) {
        // Stored before the dialog appears because the result callback gets only the request code,
        // not the slot.
        this.upNo = upNo
        val dialogContext = this
        val dialogView =
            LayoutInflater.from(dialogContext).inflate(
                R.layout.n_dialog_sweet_circle_commit,
                null,
                false
            )

        // Slots 0 and 1 first set an identity-card title and sample, and the inner when on type
        // then overwrites both; slot 2 has no such default. Example: type "2", slot 1 first shows
        // the handheld-card sample, then it is replaced by the car group photo title and
        // examples_4. With a type outside "1" to "4", slots 0 and 1 keep the identity-card texts
        // and slot 2 keeps the layout's own title and image.
        when (upNo) {
            0 -> {
                dialogView.findViewById<TextView>(R.id.dialogTitle).text = "上传清晰的身份证正面照片"
                dialogView.findViewById<RadiusImageView>(R.id.exampleImage)
                    .setImageResource(R.mipmap.n_sweet_circle_auth_example_sfz)
                //认证类型：1=豪宅，2=豪车、3=身材，4=职业
                when (type) {
                    "1" -> {
                        //豪宅
                        dialogView.findViewById<TextView>(R.id.dialogTitle).text = "上传您的豪宅照片"
                        dialogView.findViewById<RadiusImageView>(R.id.exampleImage)
                            .setImageResource(R.mipmap.examples_3)
                    }
                    "2" -> {
                        //豪车
                        dialogView.findViewById<TextView>(R.id.dialogTitle).text = "上传您的驾驶证"
                        dialogView.findViewById<RadiusImageView>(R.id.exampleImage)
                            .setImageResource(R.mipmap.n_sweet_circle_auth_example_xingshi)
                    }
                    "3" -> {
                        //身材
                        dialogView.findViewById<TextView>(R.id.dialogTitle).text =
                            "上传的身材证明照片需能够识别为本人"
                        dialogView.findViewById<RadiusImageView>(R.id.exampleImage)
                            .setImageResource(R.mipmap.examples_2)
                    }
                    "4" -> {
                        //职业
                        dialogView.findViewById<TextView>(R.id.dialogTitle).text = "上传您的职业照片"
                        dialogView.findViewById<RadiusImageView>(R.id.exampleImage)
                            .setImageResource(R.mipmap.examples_1)
                    }
                }
            }
            1 -> {
                dialogView.findViewById<TextView>(R.id.dialogTitle).text = "上传清晰的手持身份证正面照片"
                dialogView.findViewById<RadiusImageView>(R.id.exampleImage)
                    .setImageResource(R.mipmap.n_sweet_circle_auth_example_shouchi)
                //认证类型：1=豪宅，2=豪车、3=身材，4=职业
                when (type) {
                    "1" -> {
                        //豪宅
                        dialogView.findViewById<TextView>(R.id.dialogTitle).text = "上传您的豪宅照片"
                        dialogView.findViewById<RadiusImageView>(R.id.exampleImage)
                            .setImageResource(R.mipmap.examples_3)
                    }
                    "2" -> {
                        //豪车
                        dialogView.findViewById<TextView>(R.id.dialogTitle).text = "上传您与车辆的合照"
                        dialogView.findViewById<RadiusImageView>(R.id.exampleImage)
                            .setImageResource(R.mipmap.examples_4)
                    }
                    "3" -> {
                        //身材
                        dialogView.findViewById<TextView>(R.id.dialogTitle).text =
                            "上传的身材证明照片需能够识别为本人"
                        dialogView.findViewById<RadiusImageView>(R.id.exampleImage)
                            .setImageResource(R.mipmap.examples_2)
                    }
                    "4" -> {
                        //职业
                        dialogView.findViewById<TextView>(R.id.dialogTitle).text = "上传您的职业照片"
                        dialogView.findViewById<RadiusImageView>(R.id.exampleImage)
                            .setImageResource(R.mipmap.examples_1)
                    }
                }
            }
            2 -> {
                //认证类型：1=豪宅，2=豪车、3=身材，4=职业
                when (type) {
                    "1" -> {
                        //豪宅
                        dialogView.findViewById<TextView>(R.id.dialogTitle).text = "上传您的豪宅照片"
                        dialogView.findViewById<RadiusImageView>(R.id.exampleImage)
                            .setImageResource(R.mipmap.examples_3)
                    }
                    "2" -> {
                        //豪车
                        dialogView.findViewById<TextView>(R.id.dialogTitle).text = "上传您与车辆的合照"
                        dialogView.findViewById<RadiusImageView>(R.id.exampleImage)
                            .setImageResource(R.mipmap.examples_4)
                    }
                    "3" -> {
                        //身材
                        dialogView.findViewById<TextView>(R.id.dialogTitle).text =
                            "上传的身材证明照片需能够识别为本人"
                        dialogView.findViewById<RadiusImageView>(R.id.exampleImage)
                            .setImageResource(R.mipmap.examples_2)
                    }
                    "4" -> {
                        //职业
                        dialogView.findViewById<TextView>(R.id.dialogTitle).text = "上传您的职业照片"
                        dialogView.findViewById<RadiusImageView>(R.id.exampleImage)
                            .setImageResource(R.mipmap.examples_1)
                    }
                }
            }
        }

        // The upload button opens the gallery only when clickNext() returns true, and it dismisses
        // the dialog right after launching the gallery.
        dialogView.findViewById<TextView>(R.id.dialogUpButton).let {
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (clickNext()) {
                        // Opens an image-only gallery without crop, compression or rotation; 1004
                        // is the request code that onActivityResult checks for.
                        PictureSelector.create(this@SweetAllAuthActivity1)
                            .openGallery(PictureMimeType.ofImage())
                            .selectionMode(1)
                            .enableCrop(false)
                            .compress(false)
                            .showCropGrid(false)
                            .rotateEnabled(false)
                            .forResult(1004)
                        // The listener reads upDialog at click time, when it already holds the
                        // dialog built below.
                        upDialog?.dismiss()
                    }
                }
            })
        }
        // post delays the work until after layout, because the height is still 0 before the view
        // is measured.
        dialogView.findViewById<LinearLayout>(R.id.dialogRoot).let {
            //获取view高度
            it.post(object : Runnable {
                // Slides the root from one full height below its resting spot up to 0, so the
                // sheet rises from the bottom edge; for example, a 600 px root starts at
                // translationY 600.
                override fun run() {
                    //移动动画
                    objectAnimator = ObjectAnimator.ofFloat(
                        it, "translationY",
                        it.height.toFloat(), 0f
                    )
                    // Duration in milliseconds.
                    objectAnimator?.duration = 325
                    objectAnimator?.start()
                }
            })
        }
        // Each call builds a new dialog and replaces the reference, so upDialog always points at
        // the latest one.
        upDialog = BoxDialog(
            dialogContext, dialogView,
            true, true, BoxDialog.LocationView.BOTTOM
        )
        upDialog?.show()
    }

    // Every click goes through clickNext() first, and a tap is ignored when it returns false; back
    // calls removeActivity, and the three slots open the dialog with indexes 0 to 2.
    override fun onClick(v: View?) {
        if (clickNext()) {
            when (v?.id) {
                back.id ->
                    removeActivity()
                upImg1.id ->
                    showUpDialog(0)
                upImg2.id ->
                    showUpDialog(1)
                upImg3.id ->
                    showUpDialog(2)
                nextButton.id -> {
                }
            }
        }
    }

    // A result with any other request code gets only the super call.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1004) {
            // The androidQToPath of the picked item, or its path when that is null, is used both
            // as the stored path and as the Glide source.
            val selectList = PictureSelector.obtainMultipleResult(data)
            // When the selection list is empty, the paths and previews stay unchanged.
            if (selectList.size > 0) {
                // Reads the upNo stored by showUpDialog; only the first selected item is used.
                when (upNo) {
                    0 -> {
                        // Picking again for the same slot overwrites its path and its preview.
                        path1 = selectList[0].androidQToPath ?: selectList[0].path
                        Glide.with(this).load(path1)
                            .into(findViewById<ImageView>(R.id.upImg1))
                        // The next button is restyled once all three slots hold a path, whichever
                        // slot is filled last; for example, picking slot 0 and slot 2 changes
                        // nothing, and picking slot 1 afterwards sets vip_button2. Nothing in this
                        // class sets the old background back.
                        if (path1 != "" && path2 != "" && path3 != "") {
                            nextButton.setBackgroundResource(R.drawable.vip_button2)
                        }
                    }
                    1 -> {
                        // Same steps as slot 0, writing path2 and the upImg2 preview.
                        path2 = selectList[0].androidQToPath ?: selectList[0].path
                        Glide.with(this).load(path2)
                            .into(findViewById<ImageView>(R.id.upImg2))
                        if (path1 != "" && path2 != "" && path3 != "") {
                            nextButton.setBackgroundResource(R.drawable.vip_button2)
                        }
                    }
                    2 -> {
                        // Same steps as slot 0, writing path3 and the upImg3 preview.
                        path3 = selectList[0].androidQToPath ?: selectList[0].path
                        Glide.with(this).load(path3)
                            .into(findViewById<ImageView>(R.id.upImg3))
                        if (path1 != "" && path2 != "" && path3 != "") {
                            nextButton.setBackgroundResource(R.drawable.vip_button2)
                        }
                    }
                }
            }
        }
    }

}
