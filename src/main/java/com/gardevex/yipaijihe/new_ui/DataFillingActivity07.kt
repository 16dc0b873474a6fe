/*
 * Has the user pick one gallery photo, cropped to 3:4 and compressed, then uploads it and submits
 * the collected data through DataFillingModel. Commit opens the picker with request code 996, and
 * onActivityResult chooses the file path, shows a loading dialog and calls
 * UpFileUtils.upSingleFile. On success, the URL goes into OpenConstruction.faceUrl and
 * nRegisterTempFace, then model.submit runs; its callback closes the dialog and opens
 * DataFillingActivity06. An upload failure only closes the dialog.
 */
package com.gardevex.yipaijihe.new_ui

import android.content.Intent
import android.os.Bundle
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.call_back.CallBack
import com.gardevex.yipaijihe.new_ui.model.DataFillingModel
import com.gardevex.yipaijihe.new_ui.util.UpFileUtils
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.StatusBarUtil
import kotlinx.android.synthetic.main.activity_data_filling07.*
import java.io.File

class DataFillingActivity07 : BaseActivity() {

    /**
     * Assigned in onCreate before initView, so it already exists when the upload callback calls
     * submit.
     */
    lateinit var model: DataFillingModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_data_filling07)
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this, title_bar)
        model = DataFillingModel(this)
        initView()
        initData()
    }

    private fun initView() {
        commit.setOnClickListener {
            if (clickNext()) {
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.SINGLE)
                    .enableCrop(true)// 是否裁剪
                    .compress(true)// 是否压缩
                    .minimumCompressSize(2048)// 小于多少kb的图片不压缩
                    .withAspectRatio(3, 4)// 裁剪比例
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .rotateEnabled(false)// 裁剪是否可旋转图片
                    .forResult(996)
            }
        }
        back.setOnClickListener {
            if (clickNext()) {
                removeActivity()
            }
        }
    }

    private fun initData() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code is compared here, so the size check below is what stops the upload
        // when no image comes back.
        if (requestCode == 996) {
            val selectMedia = PictureSelector.obtainMultipleResult(data)
            if (selectMedia.size > 0) {
                showLoadingDialog("正在上传", false)
                val upUtils = UpFileUtils()
                // Prefers androidQToPath and falls back to path when it is null or the literal
                // string "null". For example, androidQToPath "null" with path "/a.jpg" uploads
                // "/a.jpg".
                val path = if (selectMedia[0].androidQToPath == null || selectMedia[0].androidQToPath == "null") selectMedia[0].path else selectMedia[0].androidQToPath
                val file = File(path)
                upUtils.upSingleFile(this, file, upUtils.getFileName("userinfo", "jpeg"), object : UpFileUtils.UpSingleFileCallBack {

                    override fun success(url: String?) {

                        OpenConstruction.faceUrl = url!!
                        setAppKeyValue("nRegisterTempFace", url)
                        // Runs only after faceUrl and nRegisterTempFace have been set.
                        model.submit(object : CallBack {
                            override fun call() {
                                // The loading dialog stays open through both the upload and the
                                // submit; in the shown code, only this callback and failed()
                                // dismiss it.
                                dismissLoadingDialog()
                                setAppKeyValue("nRegisterMessageCode", "1022")
                                startActivity(Intent(this@DataFillingActivity07, DataFillingActivity06::class.java))
                                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                            }

                        })

                    }

                    override fun failed() {
                        dismissLoadingDialog()
                    }
                })
            }
        }
    }
}
