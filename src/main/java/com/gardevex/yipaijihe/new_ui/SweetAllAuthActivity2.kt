/*
 * Runs a three-photo plus one-video submission screen that uploads the media and then files an
 * authentication request through AuthModel. Every picker, for the photo slots and for the video
 * from gallery or camera, returns through onActivityResult on request code 1004. The field upNo,
 * set just before each picker opens, decides which slot the result fills. onActivityResult stores
 * the chosen file path in path1, path2, path3 or path_video, shows the thumbnail and disables the
 * slot until its delete button clears it. On commit the photos upload first, then the video, then
 * authSweetCircle runs with both sets of returned URLs.
 */
package com.gardevex.yipaijihe.new_ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.message.EventMessage
import com.gardevex.yipaijihe.new_ui.model.AuthModel
import com.gardevex.yipaijihe.new_ui.util.DialogUtil
import com.gardevex.yipaijihe.new_ui.util.GlideUtil
import com.gardevex.yipaijihe.new_ui.util.UpFileUtils
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.gardevex.yipaijihe.utils.ToastUtils
import de.greenrobot.event.EventBus
import java.io.File

class SweetAllAuthActivity2: BaseActivity(), View.OnClickListener{
    /**
     * Slot index for the next picker result: 0, 1 and 2 are the photo views and 3 is the video; it
     * has to be set before the picker opens, because every picker shares request code 1004.
     */
    var upNo = 0
    /**
     * Read from the "type" extra in onCreate; it is passed unchanged to authSweetCircle and to the
     * finish screen.
     */
    var type: String = "0"// 1：人气认证
    /**
     * Local path of the photo in slot 0, with the empty string meaning no photo; path2 and path3
     * follow the same rule for slots 1 and 2.
     */
    var path1: String = ""
    var path2: String = ""
    var path3: String = ""
    /**
     * Local path of the chosen video, empty until a clip of at least 5000 ms has been picked.
     */
    var path_video: String = ""

    /**
     * Built in onCreate before any click handler can run, so the commit callback can use it
     * without a null check.
     */
    lateinit var authModel: AuthModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sweet_all_auth2)
        authModel = AuthModel(this)
        // When the extra is missing, toString on null gives the text "null", so type never holds
        // null and no branch that tests for "1" matches.
        type = intent.getStringExtra("type").toString()
        StatusBarUtil.immersive(this)
        // Pads the title bar after immersive mode, so its contents sit below the status bar.
        StatusBarUtil.setPaddingSmart(this, findViewById<LinearLayout>(R.id.titleBar))
        initView()
        initData()
    }

    private fun initView() {
        if (type == "1"){ // 人气认证
            findViewById<TextView>(R.id.titleValue).text = "人气认证"
        }
        // All eleven views share this activity as their listener, and onClick tells them apart by
        // view id.
        findViewById<ImageView>(R.id.imageView1).setOnClickListener(this)
        findViewById<ImageView>(R.id.imageView2).setOnClickListener(this)
        findViewById<ImageView>(R.id.imageView3).setOnClickListener(this)
        findViewById<ImageView>(R.id.imageView1_del).setOnClickListener(this)
        findViewById<ImageView>(R.id.imageView2_del).setOnClickListener(this)
        findViewById<ImageView>(R.id.imageView3_del).setOnClickListener(this)
        findViewById<TextView>(R.id.commitButton).setOnClickListener(this)
        findViewById<ImageView>(R.id.back).setOnClickListener(this)
        findViewById<TextView>(R.id.example_video).setOnClickListener(this)
        findViewById<ImageView>(R.id.video_view).setOnClickListener(this)
        findViewById<ImageView>(R.id.video_view_del).setOnClickListener(this)
    }

    /**
     * Handles every registered view in one place. Each when branch compares v.id with the id of a
     * freshly looked-up view, which equals the R.id constant used in the layout.
     */
    override fun onClick(v: View?) {
        // When clickNext reports false, the click is dropped before any branch runs.
        if (!clickNext()) return
        when (v?.id) {
            findViewById<ImageView>(R.id.back).id -> {
                removeActivity()
            }
            // Clears slot 0 and puts back the placeholder. Re-enabling the view lets a tap open
            // the picker again, since onActivityResult disabled it after a successful pick.
            findViewById<ImageView>(R.id.imageView1_del).id -> {
                findViewById<ImageView>(R.id.imageView1_del).visibility = View.GONE
                path1 = ""
                findViewById<ImageView>(R.id.imageView1).isEnabled = true
                findViewById<ImageView>(R.id.imageView1).setImageResource(R.mipmap.n_photo_wall_detailed_bg)
            }
            findViewById<ImageView>(R.id.imageView2_del).id -> {
                findViewById<ImageView>(R.id.imageView2_del).visibility = View.GONE
                path2 = ""
                findViewById<ImageView>(R.id.imageView2).isEnabled = true
                findViewById<ImageView>(R.id.imageView2).setImageResource(R.mipmap.n_photo_wall_detailed_bg)
            }
            findViewById<ImageView>(R.id.imageView3_del).id -> {
                findViewById<ImageView>(R.id.imageView3_del).visibility = View.GONE
                path3 = ""
                findViewById<ImageView>(R.id.imageView3).isEnabled = true
                findViewById<ImageView>(R.id.imageView3).setImageResource(R.mipmap.n_photo_wall_detailed_bg)
            }
            // Clears the video the same way as the photo slots, so the commit check again requires
            // a new video.
            findViewById<ImageView>(R.id.video_view_del).id -> {
                findViewById<ImageView>(R.id.video_view_del).visibility = View.GONE
                path_video = ""
                findViewById<ImageView>(R.id.video_view).isEnabled = true
                findViewById<ImageView>(R.id.video_view).setImageResource(R.mipmap.n_photo_wall_detailed_bg)
            }
            // Opens the gallery for one uncropped, uncompressed image; the result lands in path1
            // because upNo is 0.
            findViewById<ImageView>(R.id.imageView1).id -> { // 照片
                upNo = 0
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.SINGLE)
                    .enableCrop(false)
                    .compress(false)
                    .showCropGrid(false)
                    .rotateEnabled(false)
                    .forResult(1004)
            }
            findViewById<ImageView>(R.id.imageView2).id -> { // 照片
                upNo = 1
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.SINGLE)
                    .enableCrop(false)
                    .compress(false)
                    .showCropGrid(false)
                    .rotateEnabled(false)
                    .forResult(1004)
            }
            findViewById<ImageView>(R.id.imageView3).id -> { // 照片
                upNo = 2
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.SINGLE)
                    .enableCrop(false)
                    .compress(false)
                    .showCropGrid(false)
                    .rotateEnabled(false)
                    .forResult(1004)
            }
            findViewById<TextView>(R.id.example_video).id -> { // 查看案例
                startActivity(Intent(this@SweetAllAuthActivity2, PopularityVideoCaseActivity::class.java))
            }
            // upNo is set before the dialog appears, so a pick made from either option fills the
            // video slot. Cancel leaves upNo at 3, and the next photo tap overwrites it anyway.
            findViewById<ImageView>(R.id.video_view).id -> { // 视频
                upNo = 3

                val dialogUtil = DialogUtil(this@SweetAllAuthActivity2)
                val item = mutableListOf<DialogUtil.BottomSelectBean>()
                item.add(DialogUtil.BottomSelectBean("上传视频"))
                item.add(DialogUtil.BottomSelectBean("相机拍摄"))
                item.add(DialogUtil.BottomSelectBean("取消", Color.parseColor("#50A8FF")))
                // Returning true from the item callback is the value this dialog contract expects
                // for every option, including Cancel.
                dialogUtil.showBottomSelectDialog(item, object: DialogUtil.BottomDialogClick{
                    override fun onClick(item: String): Boolean {
                        when (item) {
                            "上传视频" -> { // 从相册选择
                                selectVideo()
                            }
                            "相机拍摄" -> { // 相机拍摄
                                selectCamera()
                            }
                            "取消" -> {
                            }
                        }
                        return true
                    }
                })
            }
            // Validates, then chains three async steps: the photos upload, then the video uploads,
            // then the request is sent, and each step starts only inside the previous step's
            // success callback.
            findViewById<TextView>(R.id.commitButton).id -> { // 下一步
                val pathAll = mutableListOf<String>()
                if (path1 != "") {
                    pathAll.add(path1)
                }
                if (path2 != "") {
                    pathAll.add(path2)
                }
                if (path3 != "") {
                    pathAll.add(path3)
                }
                // All three photos are required. For example, with path1 and path3 set and path2
                // empty, pathAll holds two entries, so a toast shows and nothing uploads.
                if (pathAll.size < 3) {
                    ToastUtils.toastCenter(this, "至少上传三张照片")
                    return
                }
                if (path_video == "") {
                    ToastUtils.toastCenter(this, "请上传本人介绍视频")
                    return
                }
                // The loading dialog opened here is dismissed on every callback path below,
                // whether the step succeeds or fails.
                showLoadingDialog("正在上传", false)

                if (pathAll.size != 0) {
                    val files = mutableListOf<File>()
                    for (i in 0 until pathAll.size) {
                        files.add(File(pathAll[i]))
                    }

                    val upFile = UpFileUtils()
                    // Uploads the photos under the "auth" and "jpg" arguments. photo_urls from
                    // success is later forwarded to authSweetCircle.
                    upFile.upMultipleFile(
                        this,
                        files,
                        "auth",
                        "jpg",
                        object: UpFileUtils.UpMultipleFile {
                            override fun failed() {
                                dismissLoadingDialog()
                                runOnUiThread {
                                    ToastUtils.toast(
                                        this@SweetAllAuthActivity2,
                                        "网络出错了"
                                    )
                                }
                            }

                            // The video upload starts only after every photo URL is known, so a
                            // failure in either upload stops the chain before the request is sent.
                            override fun success(photo_urls: MutableList<String>?) {
                                // 上传视频
                                upFile.upSingleFile(
                                    this@SweetAllAuthActivity2,
                                    File(path_video),
                                    upFile.getFileName("popularityAuth", "mp4"),
                                    object : UpFileUtils.UpSingleFileCallBack {
                                        override fun success(video_url: String?) {
                                            // 调取接口
                                            authModel.authSweetCircle(type, photo_urls!!, video_url!!, object: Http.onResponse{
                                                // On success the screen posts EventMessage 2049 on
                                                // EventBus, opens SweetAuthFinishActivity with the
                                                // same type, and then removes itself.
                                                override fun OnResponse(response: String?) {
                                                    dismissLoadingDialog()
                                                    EventBus.getDefault().post(EventMessage(2049, ""))
                                                    startActivity(Intent(this@SweetAllAuthActivity2, SweetAuthFinishActivity::class.java)
                                                            .putExtra("type", type))
                                                    removeActivity()
                                                }

                                                override fun onFailure() {
                                                    dismissLoadingDialog()
                                                    runOnUiThread {
                                                        ToastUtils.toast(
                                                            this@SweetAllAuthActivity2,
                                                            "提交失败"
                                                        )
                                                    }
                                                }

                                                // This response is treated as a business-level
                                                // rejection: the toast asks the user to finish
                                                // real-person authentication before this one.
                                                override fun successAndAbnormal(response: String?) {
                                                    dismissLoadingDialog()
                                                    runOnUiThread {
                                                        ToastUtils.toast(
                                                            this@SweetAllAuthActivity2,
                                                            "人气认证前请先真人认证"
                                                        )
                                                    }
                                                }
                                            })
                                        }

                                        override fun failed() {
                                            dismissLoadingDialog()
                                            runOnUiThread {
                                                ToastUtils.toast(
                                                    this@SweetAllAuthActivity2,
                                                    "上传失败"
                                                )
                                            }
                                        }
                                    }
                                )

                            }
                        }
                    )
                }
            }
        }
    }

    fun selectVideo() {
        // Gallery video picker limited to single clips of 5 to 15 seconds with compression on, so
        // path_video may point at a compressed copy.
        PictureSelector.create(this@SweetAllAuthActivity2)
            .openGallery(PictureMimeType.ofVideo())
            .videoMaxSecond(15)
            .videoMinSecond(5)
            .selectionMode(PictureConfig.SINGLE)
            .enableCrop(false)
            .compress(true)
            .showCropGrid(false)
            .rotateEnabled(false)
            .previewVideo(true)
            .maxSelectNum(1)
            .imageSpanCount(3)
            .forResult(1004)
    }

    /**
     * Same limits as selectVideo, with a 15 second recording time passed to the camera.
     */
    fun selectCamera() {
        // Records through the camera with the same limits; the result reaches onActivityResult as
        // slot 3, because the video branch set upNo earlier.
        PictureSelector.create(this@SweetAllAuthActivity2)
            .openCamera(PictureMimeType.ofVideo())
            .videoMaxSecond(15)
            .videoMinSecond(5)
            .recordVideoSecond(15)
            .selectionMode(PictureConfig.SINGLE)
            .enableCrop(false)
            .compress(true)
            .showCropGrid(false)
            .rotateEnabled(false)
            .previewVideo(true)
            .maxSelectNum(1)
            .imageSpanCount(3)
            .forResult(1004)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1004 is handled. An empty result list, such as when the picker is
        // cancelled, leaves every slot unchanged.
        if (requestCode == 1004) {
            val list = PictureSelector.obtainMultipleResult(data)
                if (list.size > 0) {
                    when (upNo){
                        0 -> {
                            // Prefers androidQToPath when it is not null and otherwise falls back
                            // to path; slots 1 and 2 apply the same choice.
                            path1 = if (list[0].androidQToPath == null) {
                                list[0].path
                            } else {
                                list[0].androidQToPath
                            }
                            findViewById<ImageView>(R.id.imageView1_del).visibility = View.VISIBLE
                            GlideUtil.loadRadius(this, path1, findViewById<ImageView>(R.id.imageView1), 8f)
                            // Disabling the view blocks a second pick into a filled slot until its
                            // delete button is pressed.
                            findViewById<ImageView>(R.id.imageView1).isEnabled = false
                        }
                        1 -> {
                            path2 = if (list[0].androidQToPath == null) {
                                list[0].path
                            } else {
                                list[0].androidQToPath
                            }
                            findViewById<ImageView>(R.id.imageView2_del).visibility = View.VISIBLE
                            GlideUtil.loadRadius(this, path2, findViewById<ImageView>(R.id.imageView2), 8f)
                            findViewById<ImageView>(R.id.imageView2).isEnabled = false
                        }
                        2 -> {
                            path3 = if (list[0].androidQToPath == null) {
                                list[0].path
                            } else {
                                list[0].androidQToPath
                            }
                            findViewById<ImageView>(R.id.imageView3_del).visibility = View.VISIBLE
                            GlideUtil.loadRadius(this, path3, findViewById<ImageView>(R.id.imageView3), 8f)
                            findViewById<ImageView>(R.id.imageView3).isEnabled = false
                        }
                        3 -> {
                            // The duration is in milliseconds. For example, a 4200 ms clip is
                            // below 5000, so the toast shows and path_video keeps its old value.
                            if (list[0].duration < 5000) { // 5s
                                ToastUtils.toastCenter(this, "视频时长过短")
                                return
                            } else {
                                // Falls back to path when androidQToPath is empty or null, and
                                // also when it holds the literal text "null". For example, with
                                // androidQToPath equal to "null", path is stored and loaded as the
                                // thumbnail.
                                if (!TextUtils.isEmpty(list[0].androidQToPath)) {
                                    if (list[0].androidQToPath != "null") {
                                        path_video = list[0].androidQToPath
                                        GlideUtil.loadRadius(this, list[0].androidQToPath, findViewById<ImageView>(R.id.video_view), 8f)
                                    } else {
                                        path_video = list[0].path
                                        GlideUtil.loadRadius(this, list[0].path, findViewById<ImageView>(R.id.video_view), 8f)
                                    }
                                } else {
                                    path_video = list[0].path
                                    GlideUtil.loadRadius(this, list[0].path, findViewById<ImageView>(R.id.video_view), 8f)
                                }
                                // The delete button and the disabled view are set only after a
                                // clip passes the duration check, so a rejected clip leaves the
                                // slot open.
                                findViewById<ImageView>(R.id.video_view_del).visibility = View.VISIBLE
                                findViewById<ImageView>(R.id.video_view).isEnabled = false
                            }
                        }
                    }
                }
        }

    }

    private fun initData() {

    }
}
