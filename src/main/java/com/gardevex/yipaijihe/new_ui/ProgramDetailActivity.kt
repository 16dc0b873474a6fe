/*
 * Shows one program's detail screen. It fetches the program by programId and timelineId through
 * ProgramModel, then fills the poster header and ProgramSignAdapter; when timelineId equals
 * userId_2 it also loads the sign-up list. Every click goes through onClick and does nothing
 * unless clickNext() returns true. The more menu offers report or delete; the avatar and the sign
 * button first pass through isPowerBlock. Signing up is a chain: signDialog opens the gallery,
 * onActivityResult uploads the picked image with UpFileUtils, and the signProgram callback marks
 * the bean signed and posts EVENT_PROGRAM_SIGN_REFRESH. dataTemp stays null until the detail
 * callback arrives, so handlers that need program data check it first.
 */
package com.gardevex.yipaijihe.new_ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.activity.ReportActivity
import com.gardevex.yipaijihe.bean.DatingSignUpBean
import com.gardevex.yipaijihe.message.EventMessage
import com.gardevex.yipaijihe.new_ui.adapter.ProgramSignAdapter
import com.gardevex.yipaijihe.new_ui.bean.BlockBean
import com.gardevex.yipaijihe.new_ui.bean.PaymentBean
import com.gardevex.yipaijihe.new_ui.bean.ProgramDetailBean
import com.gardevex.yipaijihe.new_ui.model.LikeOperationModel
import com.gardevex.yipaijihe.new_ui.model.ProgramModel
import com.gardevex.yipaijihe.new_ui.util.TimeUtils
import com.gardevex.yipaijihe.new_ui.util.UpFileUtils
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.gardevex.yipaijihe.utils.ToastUtils
import com.gardevex.yipaijihe.view.dialog.BoxDialog

import de.greenrobot.event.EventBus
import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

import kotlinx.android.synthetic.main.activity_program_detail.*

import java.io.File

class ProgramDetailActivity : BaseActivity(), View.OnClickListener {

    /**
     * Read from the "programId" intent extra; like timelineId, it becomes the four-letter string
     * "null" when the extra is absent, because Kotlin's toString() on a null String? returns that
     * text.
     */
    private lateinit var programId: String
    private var likeNumTemp: Int = 0
    private var likeFlag: String = "-1"

    /**
     * Holds the last fetched detail bean. It is null until dataCallBack runs, so the report,
     * delete, avatar and sign handlers either check it or use safe calls.
     */
    var dataTemp: ProgramDetailBean? = null

    /**
     * Assigned anew on each tap of the more button. The report and delete listeners only exist
     * inside that dialog's view, so they can only run after this has been set.
     */
    lateinit var moreDialog: BoxDialog

    private lateinit var programModel: ProgramModel
    private lateinit var timelineId: String

    lateinit var programSignAdapter: ProgramSignAdapter
    private lateinit var likeOperationModel: LikeOperationModel
    /**
     * The order matters: timelineId must be read before initView compares it with userId_2, and
     * initView must create programSignAdapter before initData's callback writes into it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_program_detail)
        programId = intent.getStringExtra("programId").toString()
        timelineId = intent.getStringExtra("timelineId").toString()
        programModel = ProgramModel(this)
        likeOperationModel = LikeOperationModel(this)
        initView()
        initData()
    }

    private fun initData() {
        programModel.getProgramDetail(
            programId,
            timelineId,
            object : ProgramModel.DetailDataCallBack {
                override fun dataCallBack(data: ProgramDetailBean) {
                    // The detail request answers asynchronously, so it may arrive after the screen
                    // has closed; returning here keeps it from touching views that no longer
                    // exist.
                    if (isDestroyed)
                        return
                    dataTemp = data
                    Glide.with(this@ProgramDetailActivity)
                        .load(data.data.headImg)
                        .into(face)
                    name.text = data.data.name

                    if ("1" == data.data.authFlag) {
                        authenticationImg.visibility = View.VISIBLE
                    } else {
                        authenticationImg.visibility = View.GONE
                    }
                    if ("1" == data.data.vipFlag) {
                        vipImg.visibility = View.VISIBLE
                    } else {
                        vipImg.visibility = View.GONE
                    }
                    // Only "0" counts as offline. It shows TimeUtils.formatTime(now,
                    // lastLoginTime); any other value, null included, shows the online label.
                    if ("0" == data.data.onLineFlag) {
                        onLineText.text =
                            TimeUtils.formatTime(
                                System.currentTimeMillis(),
                                data.data.lastLoginTime
                            )
                    } else {
                        onLineText.text = "在线"
                    }

                    // The adapter receives the whole bean before the sign-up list is fetched, so
                    // the program data is in place even when the second request fails or returns
                    // nothing.
                    programSignAdapter.addProgramData(data)

                    // The label is changed only for "1"; for any other value the button keeps the
                    // text set in the layout.
                    if (data.data.signFlag == "1") {
                        sign.text = "已报名"
                    }

                    //如果是自己的主页，显示报名数据
                    if (timelineId == userId_2) {
                        // The list title is turned on before the sign-up request starts, so it
                        // shows even while the list is empty or still loading.
                        programSignAdapter.setListTitle(true)

                        // The poster's userId, the program id as a string and userId_2 are passed
                        // in that order.
                        programModel.getProgramList(
                            data.data.userId,
                            data.data.id.toString(),userId_2,
                            object : ProgramModel.ProgramListCallBack {
                                override fun dataCall(data: List<DatingSignUpBean.DataBean>) {
                                    // An empty list sets setListDeface(true) and is still handed
                                    // to addSignData, so the adapter receives both the flag and
                                    // the empty list.
                                    if (data.size == 0)
                                        programSignAdapter.setListDeface(true)
                                    programSignAdapter.addSignData(data)
                                }
                            })
                    }
                }

            })
    }

    private fun initView() {
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this, titleLayout)
        StatusBarUtil.darkMode(this, false)

        signRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        programSignAdapter = ProgramSignAdapter(this)
        signRecyclerView.adapter = programSignAdapter

        back.setOnClickListener(this)
        more.setOnClickListener(this)
        face.setOnClickListener(this)
        sign.setOnClickListener(this)

        // The sign bar is made visible only when timelineId differs from userId_2; otherwise it
        // keeps the visibility set in the layout.
        if (timelineId != userId_2) {
            signLayout.visibility = View.VISIBLE
        }

    }

    override fun onClick(v: View?) {
        if (clickNext()) {
            val id = v?.id
            when (id) {
                back.id -> {
                    removeActivity()
                }
                more.id -> {
                    // A new menu view and a new BoxDialog are built on every tap, so listeners
                    // from an earlier dialog are never reused.
                    val moreView =
                        LayoutInflater.from(this).inflate(R.layout.n_dialog_more, null, false)
                    val report = moreView.findViewById<TextView>(R.id.report)
                    report.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            if (clickNext()) {
                                val intent = Intent(
                                    this@ProgramDetailActivity,
                                    ReportActivity::class.java
                                )
                                // When the detail has not loaded, the id is sent as the string
                                // "null", because toString() is applied to a null value. The
                                // report type is the literal "8".
                                intent.putExtra(
                                    "typeId",
                                    dataTemp?.data?.id.toString()
                                )
                                intent.putExtra(
                                    "type",
                                    "8"
                                )
                                startActivity(intent)
                                moreDialog.dismiss()
                            }
                        }

                    })
                    val delete = moreView.findViewById<TextView>(R.id.delete)
                    // On one's own program (userId_2 equals timelineId), delete is shown and
                    // report is hidden. For anyone else, both keep their layout visibility.
                    if (userId_2 == timelineId) {
                        delete.visibility = View.VISIBLE
                        report.visibility = View.GONE
                    }
                    delete.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            if (clickNext()) {
                                if (dataTemp != null) {//只有能拿到项目数据才能删除
                                    // Nothing happens here unless the delete succeeds. On success
                                    // it posts EVENT_DELETE_PROGRAM with the program id so other
                                    // screens can drop the entry, then it closes the dialog and
                                    // this screen. No failure path is handled here.
                                    programModel.deleteProgram(
                                        dataTemp!!.data.userId,
                                        dataTemp!!.data.id,
                                        object : ProgramModel.DeleteProgramCallBack {
                                            override fun callBack() {
                                                EventBus.getDefault().post(
                                                    EventMessage(
                                                        OpenConstruction.EVENT_DELETE_PROGRAM,
                                                        dataTemp!!.data.id.toString()
                                                    )
                                                )
                                                moreDialog.dismiss()
                                                removeActivity()
                                            }
                                        })
                                }
                            }

                        }
                    })
                    moreDialog = BoxDialog(
                        this@ProgramDetailActivity,
                        moreView,
                        true,
                        true
                    )
                    moreDialog.show()
                }
                face.id -> {
                    if (dataTemp != null) {
                        // The poster's userId is checked with the arguments "18" and "". Both pass
                        // and paySuccessful open OtherHome for that user, while intercept does
                        // nothing.
                        isPowerBlock(
                            dataTemp?.data?.userId,
                            "18",
                            "",
                            object : BlockCallBack {
                                override fun pass(bean: BlockBean) {
                                    val intent =
                                        Intent(this@ProgramDetailActivity, OtherHome::class.java)
                                    intent.putExtra(
                                        "userId",
                                        if (dataTemp?.data == null) null else dataTemp?.data?.userId
                                    )
                                    startActivity(intent)
                                }

                                override fun intercept(code: String) {
                                }

                                override fun paySuccessful(bean: PaymentBean) {
                                    val intent =
                                        Intent(this@ProgramDetailActivity, OtherHome::class.java)
                                    intent.putExtra(
                                        "userId",
                                        if (dataTemp?.data == null) null else dataTemp?.data?.userId
                                    )
                                    startActivity(intent)
                                }

                            })
                    }
                }
                sign.id -> {
                    if (dataTemp != null) {
                        if ("1" == dataTemp!!.data.signFlag) {
                            ToastUtils.toast(this, "已报名")
                        } else {
                            // These ids are stored in OpenConstruction's shared fields, not in
                            // this activity, because onActivityResult reads them only after the
                            // gallery returns. That is after a separate activity round trip, when
                            // no other context remains.
                            OpenConstruction.programTempTimelineId = dataTemp?.data?.userId.toString()
                            OpenConstruction.programId = dataTemp?.data?.id.toString()
                            isPowerBlock(
                                OpenConstruction.programTempTimelineId,
                                "10",
                                dataTemp?.data?.headImg,
                                object : BlockCallBack {
                                    // Opens the explanation dialog only; the picker is started
                                    // from that dialog's button, not from here.
                                    override fun pass(bean: BlockBean?) {
                                        signDialog()
                                    }

                                    override fun intercept(code: String) {
                                    }

                                    // Opens the same single-image picker as signDialog, but under
                                    // request code 1002 instead of PROGRAM_SIGN_IMAGE.
                                    override fun payClick() {
                                        PictureSelector.create(this@ProgramDetailActivity)
                                            .openGallery(PictureMimeType.ofImage())
                                            .selectionMode(PictureConfig.SINGLE)
                                            .enableCrop(false)
                                            .compress(false)
                                            .showCropGrid(false)
                                            .rotateEnabled(false)
                                            .forResult(1002)
                                    }

                                    override fun paySuccessful(bean: PaymentBean?) {

                                    }

                                })

                        }
                    }

                }
            }
        }
    }

    /**
     * Only PROGRAM_SIGN_IMAGE is handled; results for any other request code end after the super
     * call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            OpenConstruction.PROGRAM_SIGN_IMAGE -> {
                val localMediaList = PictureSelector.obtainMultipleResult(data)
                if (localMediaList?.size!! > 0) {
                    val upFileUtils = UpFileUtils()
                    // Only the first picked item is uploaded. Its file comes from androidQToPath
                    // when that is non-null, otherwise from path, and its name comes from
                    // getFileName("appointment", "jpg"). A failed upload is silently dropped.
                    upFileUtils.upSingleFile(
                        this,
                        File(localMediaList[0]?.androidQToPath ?: localMediaList[0]?.path),
                        upFileUtils.getFileName(
                            "appointment",
                            "jpg"
                        ),
                        object : UpFileUtils.UpSingleFileCallBack {
                            override fun success(url: String?) {
                                // The sign-up uses the ids stored in the sign branch, not
                                // dataTemp. OpenConstruction.programId must hold a numeric id,
                                // because toLong() throws on any other text.
                                programModel.signProgram(
                                    OpenConstruction.programTempTimelineId,
                                    OpenConstruction.programId.toLong(),
                                    userId_2,
                                    url!!,
                                    object : ProgramModel.SignProgramCallBack {
                                        override fun callBack() {
                                            // The bean and the label are updated locally first,
                                            // then the event is posted. onEvent applies the same
                                            // values when it receives a matching id, so getting
                                            // the event again changes nothing further.
                                            dataTemp?.data?.signFlag = "1"
                                            sign.text = "已报名"

                                            EventBus.getDefault().post(
                                                EventMessage(
                                                    OpenConstruction.EVENT_PROGRAM_SIGN_REFRESH,
                                                    dataTemp?.data?.id.toString()
                                                )
                                            )
                                        }

                                    })
                            }

                            override fun failed() {
                            }
                        }
                    )
                }
            }

        }
    }

    /**
     * Builds an explanation dialog on the dialog_open_vip layout and reuses its info text and
     * button for this purpose. Showing and dismissing go through BaseActivity's showDialog and
     * dismissDialog.
     */
    private fun signDialog() {
        val dialogView =
            LayoutInflater.from(this).inflate(R.layout.dialog_open_vip, null, false)

        val dialogInfo = dialogView.findViewById<TextView>(R.id.dialogInfo)
        dialogInfo.text = "报名节目需提供给对方一张你的照片"

        val dialogButton = dialogView.findViewById<TextView>(R.id.dialogButton)
        dialogButton.text = "选择照片"
        dialogButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (clickNext()) {
                    // The dialog is dismissed before the gallery opens, so it is already gone when
                    // the result comes back.
                    dismissDialog()
                    PictureSelector.create(this@ProgramDetailActivity)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .enableCrop(false)
                        .compress(false)
                        .showCropGrid(false)
                        .rotateEnabled(false)
                        .forResult(OpenConstruction.PROGRAM_SIGN_IMAGE)
                }
            }
        })

        showDialog(dialogView)

    }

    /**
     * Delivered on the main thread, so the sign label can be written directly.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    override fun onEvent(eventMessage: EventMessage) {
        // The base class handles its own event codes first; this override adds only the
        // sign-refresh case.
        super.onEvent(eventMessage)
        // A 2055 event marks this screen as signed up when it carries this program's id.
        when (eventMessage.code) {
            OpenConstruction.EVENT_PROGRAM_SIGN_REFRESH -> {
                // The program id is compared as a string with the message. Events for other
                // programs are ignored, and so are events that arrive before the detail loads.
                if (dataTemp != null && dataTemp!!.data.id.toString() == eventMessage.message) {
                    sign.text = "已报名"
                    dataTemp!!.data.signFlag = "1"
                }
            }
        }
    }


}
