/*
 * Runs the screen where a user composes and publishes a post made of up to four images or a single
 * video, an optional label, a description and location data. Media chosen in the picker comes back
 * through onActivityResult into pushDynamicResAdapter, whose first item decides whether later
 * additions are images or video. Tapping publish checks the user's flags, uploads the adapter's
 * files through UpFileUtils and builds a CreateDynamicBean from the returned URLs. DynamicModel
 * then sends that bean. The pushStatus flag, set before upload and cleared on any failure, keeps a
 * second publish from starting while one is in flight.
 */
package com.gardevex.yipaijihe.new_ui

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.jsonbean.CreateDynamicBean
import com.gardevex.yipaijihe.jsonbean.CreateDynamicBean.ImageUrlsBean.UrlsBean
import com.gardevex.yipaijihe.message.EventMessage
import com.gardevex.yipaijihe.new_ui.adapter.PushDynamicAdAdapter
import com.gardevex.yipaijihe.new_ui.adapter.PushDynamicLabelAdapter
import com.gardevex.yipaijihe.new_ui.adapter.PushDynamicResAdapter
import com.gardevex.yipaijihe.new_ui.bean.LabelBean
import com.gardevex.yipaijihe.new_ui.bean.PushDynamicResBean
import com.gardevex.yipaijihe.new_ui.model.DynamicModel
import com.gardevex.yipaijihe.new_ui.util.DialogUtil
import com.gardevex.yipaijihe.new_ui.util.ItemTouchHelperCallback
import com.gardevex.yipaijihe.new_ui.util.UpFileUtils
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.BaseUrl
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.gardevex.yipaijihe.utils.ToastUtils
import com.gardevex.yipaijihe.utils.UUIDTool
import com.thirdgoddess.tnt.input.EditTextListener

import de.greenrobot.event.EventBus

import kotlinx.android.synthetic.main.activity_push_dynamic.*

import java.io.File
import java.util.HashMap

/**
 * 发布动态
 */
class PushDynamicActivity : BaseActivity(), View.OnClickListener {
    /**
     * dynamicModel must be created before initView and initData run, since push depends on it;
     * initData's label request fills labelAdapter, which initView creates, so initView has to come
     * first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_push_dynamic)
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this, title_bar)
        dynamicModel = DynamicModel(this)
        initView()
        initData()
    }

    /**
     * These lateinit fields are first assigned in onCreate and initView; touching them before then
     * throws.
     */
    lateinit var dynamicModel: DynamicModel
    lateinit var pushDynamicResAdapter: PushDynamicResAdapter
    lateinit var pushDynamicAdAdapter: PushDynamicAdAdapter
    lateinit var labelAdapter: PushDynamicLabelAdapter
    /**
     * Guards upFile against re-entry: it is set true when an upload begins and reset to false only
     * in the failure callbacks.
     */
    var pushStatus = false
    /**
     * Copied into the post only when city_switch is checked at publish time.
     */
    var city: String = ""
    var selectCity = true
    /**
     * 新建动态的uuid
     */
    var uuid: String = ""

    /**
     * Wires the click targets, the draggable media strip, the ad and label strips, and the live
     * character counter; it needs the content view already set.
     */
    private fun initView() {
        pushDynamicButton.setOnClickListener(this)
        backButton.setOnClickListener(this)
        activityTitle.text = "发布动态"
        //显示城市的switch
        city_switch.setButtonColor(ContextCompat.getColor(this, R.color.white))
        city_switch.setBackgroundColorChecked(ContextCompat.getColor(this, R.color.color_04dd64))
        pushDynamicResAdapter = PushDynamicResAdapter(this)
        resRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Attaching an ItemTouchHelper built on the adapter lets items in the media strip be
        // reordered or removed by touch, and that changes the order in which getFileList and
        // getData later pair files with upload URLs.
        ItemTouchHelper(
            ItemTouchHelperCallback(pushDynamicResAdapter)
        ).attachToRecyclerView(resRecyclerView)
        resRecyclerView.adapter = pushDynamicResAdapter
        // The returned Boolean values are passed back to the adapter; only addOnClick does any
        // work here.
        pushDynamicResAdapter.setAdapterOnClick(object : PushDynamicResAdapter.AdapterOnClick {
            override fun deleteOnClick(data: PushDynamicResBean, position: Int): Boolean {
                return true
            }

            override fun resOnClick(data: PushDynamicResBean, position: Int): Boolean {
                return true
            }

            // Keeps the strip to a single media type. With an empty strip the user picks album or
            // video from a bottom sheet. Otherwise the first item's type decides, so a strip that
            // starts with an image only ever gets more images.
            override fun addOnClick(position: Int): Boolean {
                if (pushDynamicResAdapter.getDataSize() == 0) {
                    //没有数据的情况下弹出选择框
                    val dialogUtil = DialogUtil(this@PushDynamicActivity)
                    val list = mutableListOf<DialogUtil.BottomSelectBean>()
                    list.add(DialogUtil.BottomSelectBean("相册"))
                    list.add(DialogUtil.BottomSelectBean("视频"))
                    list.add(DialogUtil.BottomSelectBean("取消", Color.parseColor("#50A8FF")))
                    dialogUtil.showBottomSelectDialog(list, object : DialogUtil.BottomDialogClick {
                        override fun onClick(item: String): Boolean {
                            // The size is checked again inside the dialog callback because the
                            // strip may have filled between showing the sheet and tapping an
                            // option; any other item, such as cancel, just closes the sheet.
                            if (pushDynamicResAdapter.getDataSize() == 0) {
                                when (item) {
                                    "相册" -> {
                                        //图片
                                        selectImage()
                                    }
                                    "视频" -> {
                                        //视频
                                        selectVideo()
                                    }
                                }
                            }
                            return true
                        }
                    })
                } else {
                    //有数据的情况下判断什么类型，如果相册类型添加图片
                    if (pushDynamicResAdapter.getData()!![0].type == "image") {
                        //获取相册
                        selectImage()
                    } else {
                        //获取视频
                        selectVideo()
                    }
                }
                // Returning true here is the signal to the adapter; the picker result arrives
                // later through onActivityResult, not through this return value.
                return true
            }
        })
        //广告
        pushDynamicAdAdapter = PushDynamicAdAdapter(this)
        adRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        adRecyclerView.adapter = pushDynamicAdAdapter
        //标签
        val labelList = mutableListOf<LabelBean>()
        labelAdapter = PushDynamicLabelAdapter(this)
        rv_label.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rv_label.adapter = labelAdapter
        //计算动态描述的输入长度
        EditTextListener(dynamicDescribe).change(object : EditTextListener.Change {
            override fun change(s: String?, start: Int) {
                dynamicDescribeLength.text = "${s?.length}/50"
            }
        })

    }

    /**
     * The uuid is generated once per screen and becomes the post's feedId, so every publish
     * attempt from this screen reuses the same id.
     */
    private fun initData() {
        //获取新建动态的uuid
        uuid = UUIDTool.get()
        getLabel()
    }

    /**
     * Posts a request with place set to "11", parses the response as LabelBean and appends its
     * data list to labelAdapter.
     */
    fun getLabel() {
        //获取配置的标签
        val params = HashMap<String, String>()
        params["place"] = "11"
        val fileCallBack = Http(this, BaseUrl.getSystemLable(), params)
        fileCallBack.post(object : Http.onResponse {
            override fun OnResponse(returnStr: String?) {
                // The non-null assertion on data throws if the response has no data list.
                val bean = Gson().fromJson<LabelBean>(returnStr, LabelBean::class.java)
                val data = bean.data
                labelAdapter.addData(data!!)
            }

        })
    }

    /**
     * 选择图片
     */
    fun selectImage() {
        // Opens the gallery for images in multiple-select mode, with no cropping or compression,
        // so the original files are uploaded.
        val model = PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .videoMaxSecond(60)
            .selectionMode(PictureConfig.MULTIPLE)
            .enableCrop(false)
            .compress(false)
            .recordVideoSecond(60)
            .showCropGrid(false)
            .rotateEnabled(false)
            .previewVideo(true)
        // The cap keeps the total at four images, for example one already chosen allows 3 more.
        // Request code 1008 routes the result to onActivityResult.
        model.maxSelectNum(4 - pushDynamicResAdapter.getDataSize())
            .imageSpanCount(3)
            .forResult(1008)
    }

    /**
     * 选择视频
     */
    fun selectVideo() {
        // Opens the gallery for videos, capped at one selection; it shares request code 1008, so
        // onActivityResult tells images and videos apart by MIME type rather than by request code.
        val model = PictureSelector.create(this)
            .openGallery(PictureMimeType.ofVideo())
            .videoMaxSecond(60)
            .selectionMode(PictureConfig.MULTIPLE)
            .enableCrop(false)
            .compress(false)
            .showCropGrid(false)
            .rotateEnabled(false)
            .previewVideo(true)
        model.maxSelectNum(1)
            .imageSpanCount(3)
            .forResult(1008)
    }


    /**
     * Turns the picker's selection into PushDynamicResBean items and appends them to the strip in
     * one call; an empty selection leaves the strip unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1008 -> {
                val selectList = PictureSelector.obtainMultipleResult(data)
                if (selectList.size > 0) {
                    val list = mutableListOf<PushDynamicResBean>()
                    for (i in selectList.indices) {
                        val mimeType = selectList[i].mimeType
                        // A MIME type containing "video" builds a video bean that also carries
                        // duration. Any other type uses the image constructor, which takes only
                        // the file and dimensions.
                        if (mimeType.contains("video")) {
                            //视频类型
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                // On Android Q and above the picker's androidQToPath is preferred
                                // and the plain path is the fallback when it is null; older
                                // versions always use path.
                                val androidQToPath = selectList[i].androidQToPath ?: selectList[i].path
                                list.add(
                                    PushDynamicResBean(
                                        "video",
                                        File(androidQToPath),
                                        selectList[i].width.toLong(),
                                        selectList[i].height.toLong(),
                                        selectList[i].duration
                                    )
                                )
                            } else {
                                list.add(
                                    PushDynamicResBean(
                                        "video",
                                        File(selectList[i].path),
                                        selectList[i].width.toLong(),
                                        selectList[i].height.toLong(),
                                        selectList[i].duration
                                    )
                                )
                            }
                        } else {
                            //图片类型
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                val androidQToPath = selectList[i].androidQToPath ?: selectList[i].path
                                list.add(
                                    PushDynamicResBean(
                                        File(androidQToPath),
                                        selectList[i].width.toLong(),
                                        selectList[i].height.toLong()
                                    )
                                )
                            } else {
                                list.add(
                                    PushDynamicResBean(
                                        File(selectList[i].path),
                                        selectList[i].width.toLong(),
                                        selectList[i].height.toLong()
                                    )
                                )
                            }
                        }
                    }
                    // Adding the whole list at once keeps the strip's item order the same as the
                    // picker's selection order.
                    pushDynamicResAdapter.addData(list)
                }
            }
        }
    }

    /**
     * Acts only when clickNext returns true, so a rejected tap does nothing.
     */
    override fun onClick(v: View?) {
        if (clickNext()) {
            when (v?.id) {
                backButton.id -> {
                    //退出
                    removeActivity()
                }
                pushDynamicButton.id -> {
                    //发布动态
                    val userInformation = getUserInformation()
                    // Publishing is allowed when authFlag is "3" or "1" or vipFlag is "1". If
                    // getUserInformation returns null, every comparison is false and the
                    // auth-or-VIP dialog is shown instead.
                    if (userInformation?.authFlag == "3" || userInformation?.authFlag == "1" || userInformation?.vipFlag == "1") {
                        upFile()
                    } else {
                        DialogUtil(this).showAuthOrVipDialog()
                    }
                }
            }
        }
    }

    /**
     * Builds the post and uploads its media; the request goes out only from the upload success
     * callback, by way of push.
     */
    fun upFile() {
        if (pushStatus) {
            return
        }
        //发布动态
        val data = pushDynamicResAdapter.getData()
        // An empty strip only shows a toast and leaves pushStatus false, so the user can try
        // again.
        if (data?.size == 0) {
            //请选择照片/视频
            ToastUtils.toast(this, "请上传照片/视频")
        } else {
            // The loading dialog and pushStatus are set together; each failure path below clears
            // both, and on success push closes the screen.
            showLoadingDialog("正在发布", false)
            pushStatus = true
            val createDynamicBean = CreateDynamicBean()
            //发布人的id
            createDynamicBean.publisherId = getUserId_2()
            if (city_switch.isChecked) {
                //显示定位城市
                createDynamicBean.city = city
            }
            //经纬度信息
            val la = OpenConstruction.la.toString()
            val lo = OpenConstruction.lo.toString()
            createDynamicBean.lliInfo = CreateDynamicBean.LliInfoBean(la, lo)
            //标签
            createDynamicBean.dynamicLabels = mutableListOf<String>()
            //动态编号
            createDynamicBean.feedId = uuid
            //描述
            val description = dynamicDescribe.text.toString().trim()
            createDynamicBean.feeling = description
            //发布时间
            createDynamicBean.timestamp = System.currentTimeMillis().toString() + ""
            //动态发布人的信息
            createDynamicBean.userInfo =
                CreateDynamicBean.UserInfoBean(
                    getUserInformation()!!.mainPageInfo.name,
                    getUserInformation()!!.mainPageInfo.headImg
                )
            //选中的标签
            val list = mutableListOf<String?>()
            // The label list always ends with exactly one entry: the selected label's name, or an
            // empty string when nothing is selected.
            val select = labelAdapter.getSelect()
            if (select == null) {
                list.add("")
            } else {
                list.add(select.labelName)
            }
            createDynamicBean.dynamicLabels = list
            // The first item's type picks the branch. The strip holds one media type at a time, so
            // either every file goes up as jpg or the single video goes up as mp4.
            val upFileUtils = UpFileUtils()
            if (data!![0].type == "image") {
                //图片
                upFileUtils.upMultipleFile(
                    this,
                    pushDynamicResAdapter.getFileList(),
                    "dynamic",
                    "jpg",
                    object : UpFileUtils.UpMultipleFile {
                        override fun failed() {
                            dismissLoadingDialog()
                            pushStatus = false
                            ToastUtils.toast(this@PushDynamicActivity, "发布失败")
                        }

                        override fun success(urls: MutableList<String>?) {
                            val list = mutableListOf<UrlsBean>()
                            // Each URL is paired with the adapter item at the same index for its
                            // width and height, so this relies on upMultipleFile returning URLs in
                            // the same order and count as getFileList.
                            for (i in urls?.indices!!) {
                                val pushDynamicResBeans = pushDynamicResAdapter.getData()
                                // The thumbnail is the same URL with a resize query suffix
                                // appended, while the original keeps the bare URL; both carry the
                                // item's own dimensions.
                                list.add(
                                    UrlsBean(
                                        UrlsBean.ThumbnailBean(
                                            urls[i] + "?imageView2/2/w/400",
                                            pushDynamicResBeans!![i].width.toInt(),
                                            pushDynamicResBeans[i].height.toInt()
                                        ),
                                        UrlsBean.OriginalBean(
                                            urls[i],
                                            pushDynamicResBeans[i].width.toInt(),
                                            pushDynamicResBeans[i].height.toInt()
                                        )
                                    )
                                )
                            }
                            // The media block is tagged "image" and holds one entry per uploaded
                            // file.
                            createDynamicBean.imageUrls = CreateDynamicBean.ImageUrlsBean("image", list)
                            push(createDynamicBean)
                        }
                    })
            } else {
                //视频
                upFileUtils.upMultipleFile(
                    this,
                    pushDynamicResAdapter.getFileList(),
                    "dynamic",
                    "mp4",
                    object : UpFileUtils.UpMultipleFile {
                        override fun failed() {
                            dismissLoadingDialog()
                            pushStatus = false
                            ToastUtils.toast(this@PushDynamicActivity, "发布失败")
                        }

                        // The video post has a single entry whose dimensions come from the first
                        // strip item.
                        override fun success(urls: MutableList<String>?) {
                            val width = pushDynamicResAdapter.getData()!![0].width
                            val height = pushDynamicResAdapter.getData()!![0].height
                            // The thumbnail is the uploaded video URL with a snapshot query suffix
                            // appended; if urls is null, the null-safe get makes the base text
                            // "null".
                            val url = urls?.get(0) + "?x-oss-process=video/snapshot,t_1000,ar_auto"
                            val lsit = mutableListOf<UrlsBean>(
                                UrlsBean(
                                    UrlsBean.ThumbnailBean(
                                        url,
                                        width.toInt(),
                                        height.toInt()
                                    ),
                                    UrlsBean.OriginalBean(
                                        urls?.get(0),
                                        width.toInt(),
                                        height.toInt()
                                    )
                                )
                            )
                            createDynamicBean.imageUrls = CreateDynamicBean.ImageUrlsBean("video", lsit)
                            push(createDynamicBean)
                        }

                    })
            }
        }

    }

    /**
     * Sends the finished bean through DynamicModel and handles both outcomes.
     */
    fun push(createDynamicBean: CreateDynamicBean) {
        //发布动态
        Log.e("CreateDynamicBean", Gson().toJson(createDynamicBean))
        dynamicModel.pushDynamic(createDynamicBean, object : DynamicModel.PushDynamicCallBack {
            override fun pushSuccess() {
                //发布成功
                dismissLoadingDialog()
                ToastUtils.toast(this@PushDynamicActivity, "发布成功")
                // Other screens subscribed on the default EventBus receive an EventMessage with
                // code 2049 before this screen closes.
                EventBus.getDefault().post(EventMessage(2049, "发布动态成功"))
                // pushStatus is not reset on success, since the activity is removed right after.
                removeActivity()
            }

            // Clearing pushStatus here lets the user tap publish again. The same uuid is reused as
            // feedId for the retry.
            override fun pushFailed() {
                //发布失败
                dismissLoadingDialog()
                pushStatus = false
                ToastUtils.toast(this@PushDynamicActivity, "发布失败")
            }
        })
    }

}
