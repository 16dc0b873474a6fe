/*
 * Loads the signed-in user's profile, shows it as an editable form, and sends the edited profile
 * back to the server. onCreate fetches the profile through MineModel. Its callback builds
 * postBean, a separate UserInformationBean seeded from the loaded data, then wires clicks in
 * initView and fills the views in initData. Each field's click opens a picker dialog, another
 * activity or the image gallery, and each confirmed choice updates both the on-screen text and
 * postBean. Changes come back through dialog callbacks, onActivityResult, EventBus events and
 * onResume's read of OpenConstruction.city, and the save click serializes postBean with Gson,
 * posts it and closes the screen.
 */
package com.gardevex.yipaijihe.new_ui

import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.bean.PickerBean
import com.gardevex.yipaijihe.message.EventMessage
import com.gardevex.yipaijihe.modle.PerfectActivityModle
import com.gardevex.yipaijihe.new_ui.bean.InterestBean
import com.gardevex.yipaijihe.new_ui.bean.MinePageBean
import com.gardevex.yipaijihe.new_ui.bean.UserInformationBean
import com.gardevex.yipaijihe.new_ui.model.DataFillingModel
import com.gardevex.yipaijihe.new_ui.model.MineModel
import com.gardevex.yipaijihe.new_ui.util.TimeUtils
import com.gardevex.yipaijihe.new_ui.util.UpFileUtils
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.BaseUrl
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.gardevex.yipaijihe.utils.ToastUtils
import com.gardevex.yipaijihe.view.dialog.BoxDialog
import com.thirdgoddess.tnt.input.EditTextListener
import de.greenrobot.event.EventBus
import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode
import kotlinx.android.synthetic.main.activity_editing_materials.*
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Timer

class EditingMaterials : BaseActivity(), View.OnClickListener {
    /**
     * Request body for the save call. It starts as a copy of the loaded profile and is changed by
     * each picker callback. It is created only inside the profile-load callback, so reading it
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var postBean: UserInformationBean
    /**
     * Profile as loaded from the server; edits never write back into it. Several pickers choose
     * their option lists from its stored sex, so they keep using the loaded value for the whole
     * life of the screen.
     */
    private lateinit var minePageBean: MinePageBean
    /**
     * Scratch variable reused by the list-building loops in onClick. Each loop pass assigns a new
     * InterestBean before adding it, so every list entry is a distinct object even though this one
     * field is reused.
     */
    lateinit var interestBean: InterestBean
    /**
     * Created in the profile-load callback; only the hometown click uses it.
     */
    private lateinit var perfectActivityModel: PerfectActivityModle

    /**
     * Created in the profile-load callback; only the birthday click uses it.
     */
    private lateinit var dataFillingActivity1Model: DataFillingModel
    /**
     * The dialog fields are reassigned each time the matching click runs, so each holds only the
     * most recent dialog of its kind; pickerDialog and userDialog are shared by several different
     * profile fields.
     */
    private lateinit var pickerXqDialog: BoxDialog.PickerXqBottomDialog
    private lateinit var userDialog: BoxDialog.UserMsgBottomDialog
    private lateinit var pickerDialog: BoxDialog.PickerBottomDialog
    private lateinit var pickerZyDialog: BoxDialog.PickerZyBottomDialog
    private lateinit var editFaceDialog: BoxDialog.EditFaceDialog
    lateinit var model: MineModel
    /**
     * Voice-signature player. The play and pause branches check it for null before use, and
     * onDestroy releases it and sets it back to null.
     */
    var mediaPlayer: MediaPlayer? = null
    /**
     * Timer that runs OnClickTimerTask every 50 ms while audio plays. It is replaced on each play
     * and cancelled in onDestroy.
     */
    private var timer: Timer? = null
    var audioUrl : String = ""
    /**
     * Views are wired and filled only after the profile arrives, so no click can reach the
     * lateinit fields before they are set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_editing_materials)
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this, titleBar)
        // Pattern "s" formats only the seconds field of a time, without zero padding.
        format = SimpleDateFormat("s")
        model = MineModel(this)
        // Both arguments are userId_2, which asks for the user's own page. The callback runs
        // later, after the request completes.
        model.getMineDataOfMe(userId_2,userId_2,object : MineModel.MinePageDataCall {
            override fun dataCall(data: MinePageBean) {
                // The response can arrive after the screen is closed; returning here keeps the
                // callback from touching destroyed views or starting dialogs for a dead activity.
                if (isDestroyed) return
                minePageBean = userInformation
                postBean = UserInformationBean()
                // postBean carries the same user id so the save request applies to this user.
                postBean.userId = userId_2
                // Round-trips mainPageInfo through JSON into UserDetailBean, so fields whose JSON
                // names match carry over. postBean gets its own object, so edits to it do not
                // change minePageBean.
                postBean.userDetail = Gson().fromJson(Gson().toJson(minePageBean.mainPageInfo), UserInformationBean.UserDetailBean::class.java)
                // Both models take this activity and are created before initView, so their click
                // branches already have them once clicks are live.
                dataFillingActivity1Model = DataFillingModel(this@EditingMaterials)
                perfectActivityModel = PerfectActivityModle(this@EditingMaterials)
                // postBean must exist before these two calls, because the introduction listener
                // set up in initData writes into postBean.userDetail on each keystroke.
                initView()
                initData()
            }
        })
    }

    var format: SimpleDateFormat? = null
    /**
     * Copies minePageBean into the views. The "无" placeholders only change the labels:
     * postBean.userDetail keeps the original null or empty values unless the user picks something
     * new, so saving does not send the placeholder text.
     */
    fun initData() {
        // Requests the voice signature separately; InitDataVoiceResponse receives the result, and
        // this method does not wait for it.
        model.getVoiceSignature(userId_2, InitDataVoiceResponse(this))
        val mainPageInfo: MinePageBean.MainPageInfoBean = minePageBean.mainPageInfo
        // Glide loads the head image into the face view.
        Glide.with(this).load(mainPageInfo.getHeadImg()).into(face)

        name.text = mainPageInfo.getName()
        sex.text = mainPageInfo.getSex()
        // The label is the formatted date, a "/", then the constellation name. constellation reads
        // the same stored number as epoch milliseconds through Date(birthday).
        birthday.text = TimeUtils.toTime(
            "yyyy-MM-dd",
            mainPageInfo.birthday.toLong()
        ) + "/" + constellation(mainPageInfo.getBirthday().toLong())

        liveAddress.text = mainPageInfo.liveAddress
        // seekRelation must be non-null here; the !! throws NullPointerException otherwise.
        val seekRelation = mainPageInfo.seekRelation!!
        // Only the first three comma-separated entries are shown, each followed by "/". Example:
        // "a,b,c,d" builds "a/b/c/", and the substring on the next lines drops the last slash to
        // give "a/b/c".
        val split: List<String> = seekRelation.split(",")
        var xq = ""
        for (i in 0 until Math.min(split.size, 3)) {
            xq += split[i] + "/"
        }
        // An empty seekRelation splits to one empty entry, which builds "/" and then trims to "",
        // so the substring never gets a negative length.
        seeking.text = xq.substring(0, xq.length - 1)

        likeType.text = mainPageInfo.likeType
        getAlone.text = mainPageInfo.getAlone

        // These five values come from minePageBean itself rather than mainPageInfo. Their edits go
        // through postBean's top-level setters, not through userDetail.
        getGX.text = minePageBean.getRelationships()
        getLike.text = minePageBean.getIlike()
        getUnlike.text = minePageBean.getIunlike()
        getXrc.text = minePageBean.getRelationshipsDescribe()
        city.text = minePageBean.getDatingCity()

        heightText.text = mainPageInfo.getHeight()
        weightText.text = mainPageInfo.getWeight()
        // Null or empty shows "无"; the same test repeats on each line below for a different field.
        emotional.text = if((null == mainPageInfo.emotional || "" == mainPageInfo.emotional)) "无" else mainPageInfo.emotional
        education.text = if((null == mainPageInfo.education || "" == mainPageInfo.education)) "无" else mainPageInfo.education
        // TextUtils.isEmpty treats null and "" alike, so this matches the explicit two-part checks
        // on the lines around it.
        income.text = if (TextUtils.isEmpty(mainPageInfo.income)) "无" else mainPageInfo.income
        graduate_school.text = if((null == mainPageInfo.graduateSchool || "" == mainPageInfo.graduateSchool)) "无" else mainPageInfo.graduateSchool
        hometown.text = if((null == mainPageInfo.hometown || "" == mainPageInfo.hometown)) "无" else mainPageInfo.hometown
        living_situation.text = if((null == mainPageInfo.livingSituation || "" == mainPageInfo.livingSituation)) "无" else mainPageInfo.livingSituation
        whether_to_buy.text = if((null == mainPageInfo.whetherToBuy|| "" == mainPageInfo.whetherToBuy)) "无" else mainPageInfo.whetherToBuy
        room_to_buy.text = if((null == mainPageInfo.roomToBuy || "" == mainPageInfo.roomToBuy)) "无" else mainPageInfo.roomToBuy
        whether_drinking.text = if((null == mainPageInfo.whetherDrinking || "" == mainPageInfo.whetherDrinking)) "无" else mainPageInfo.whetherDrinking
        receiving_date.text = if((null == mainPageInfo.receivingDate || "" == mainPageInfo.receivingDate)) "无" else mainPageInfo.receivingDate
        premarital_cohabitation.text = if((null == mainPageInfo.premaritalCohabitation || "" == mainPageInfo.premaritalCohabitation)) "无" else mainPageInfo.premaritalCohabitation
        introductionEdit.setText(mainPageInfo.introduction) //个人简介
        // Each text change copies the new text into postBean.userDetail.introduction. The save
        // click copies the box once more before sending, so the request matches the box either
        // way.
        val listener : EditTextListener = EditTextListener(introductionEdit)
        listener.change { s: String?, i: Int ->
            postBean.userDetail.introduction = s
        }
    }
    /**
     * Registers this activity as the one click listener for every editable view; onClick tells
     * them apart by id. A view left out of this list never reaches onClick.
     */
    fun initView() {
        back.setOnClickListener(this)
        save.setOnClickListener(this)
        face.setOnClickListener(this)
        `name`.setOnClickListener(this)
        graduate_school.setOnClickListener(this)
        birthday.setOnClickListener(this)
        seeking.setOnClickListener(this)
        likeType.setOnClickListener(this)
        getAlone.setOnClickListener(this)
        heightText.setOnClickListener(this)
        weightText.setOnClickListener(this)
        getGX.setOnClickListener(this)
        getLike.setOnClickListener(this)
        getUnlike.setOnClickListener(this)
        getXrc.setOnClickListener(this)
        city.setOnClickListener(this)
        income.setOnClickListener(this)
        emotional.setOnClickListener(this)
        education.setOnClickListener(this)
        hometown.setOnClickListener(this)
        living_situation.setOnClickListener(this)
        whether_to_buy.setOnClickListener(this)
        room_to_buy.setOnClickListener(this)
        whether_drinking.setOnClickListener(this)
        receiving_date.setOnClickListener(this)
        audio_recording.setOnClickListener(this)
        audio_record.setOnClickListener(this)
        audio_play.setOnClickListener(this)
        audio_playing.setOnClickListener(this)
        premarital_cohabitation.setOnClickListener(this) //婚前同居
    }

    /**
     * Clicks are handled only when clickNext() returns true. clickNext comes from BaseActivity.
     */
    override fun onClick(v: View?) {
        if (clickNext()) {
            val id = v?.id
            when (id) {
                // Pause swaps the playing button for the play button and pauses without resetting,
                // so the next start resumes from the same point.
                R.id.audio_playing -> if (null != mediaPlayer) {
                    audio_playing.setVisibility(View.GONE)
                    audio_play.setVisibility(View.VISIBLE)
                    mediaPlayer?.pause()
                }
                // The buttons swap to the playing state first, before the player is checked.
                R.id.audio_play -> {
                    audio_playing.setVisibility(View.VISIBLE)
                    audio_play.setVisibility(View.GONE)

                    // Without a player there is nothing to start, so a toast is shown and the
                    // branch ends before any listener or timer is set up.
                    if (null == mediaPlayer) {
                        ToastUtils.toastCenter(this, "文件出错")
                        return
                    }

                    mediaPlayer?.start()

                    if (null != mediaPlayer) {
                        // When playback ends, the buttons go back to the play state. A new
                        // listener is set on each play and replaces the previous one.
                        mediaPlayer!!.setOnCompletionListener { mp ->
                            audio_playing.setVisibility(View.GONE)
                            audio_play.setVisibility(View.VISIBLE)
                        }
                    }
                    // A cancelled java.util.Timer cannot schedule again, so the old one is
                    // cancelled and a new Timer is made. This keeps a single OnClickTimerTask
                    // running, starting at once and repeating every 50 ms. Any exception is
                    // printed, and playback is not stopped by it.
                    try {
                        timer?.cancel()
                        timer = Timer()
                        timer!!.schedule(OnClickTimerTask(this@EditingMaterials), 0, 50)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                R.id.audio_record -> {
                    // Request code 1016. onActivityResult reloads the voice signature only when
                    // the result code is also 1016.
                    startActivityForResult(Intent(this, AudioRecordActivity::class.java), 1016)
                }
                R.id.face ->{
                    // A new EditFaceDialog replaces the previous one on each click. Confirming
                    // opens the gallery; cancelling does nothing.
                    editFaceDialog = BoxDialog.EditFaceDialog(this)
                    editFaceDialog.showDialog()
                    editFaceDialog.setOnClickListener(object : BoxDialog.EditFaceDialog.onClickListener {
                        override fun determineClick() {
                            // Single selection (mode 1), cropped to 3:4, not compressed. The
                            // picked image comes back in onActivityResult under request code 997,
                            // where the cropped file is uploaded.
                            PictureSelector.create(this@EditingMaterials)
                                .openGallery(PictureMimeType.ofImage())
                                .selectionMode(1)
                                .enableCrop(true)
                                .compress(false)
                                .withAspectRatio(3, 4)
                                .showCropGrid(false)
                                .minimumCompressSize(500)
                                .rotateEnabled(false)
                                .forResult(997)
                        }

                        override fun cancelClick() {
                        }
                    })
                }

                R.id.name -> {
                    // Started without a result. This screen updates the name only in onEvent's
                    // EVENT_SAVE_NAME branch.
                    val intent1 = Intent(this, EditingNameActivity::class.java)
                    intent1.putExtra("name", minePageBean.mainPageInfo.name)
                    startActivity(intent1)
                }
                R.id.audio_recording -> {
                    // Same action as audio_record: opens the recorder with request code 1016.
                    startActivityForResult(Intent(this, AudioRecordActivity::class.java), 1016)
                }
                R.id.back -> removeActivity()
                R.id.save -> {
                    //保存
                    postBean.userDetail.introduction = introductionEdit.text.toString()
                    // The whole postBean goes to the server as JSON. On a response an EventMessage
                    // with code 2049 is posted through EventBus and a toast is shown.
                    Http(this,BaseUrl.saveMyInfo(),Gson().toJson(postBean)).post(object : Http.onResponse{
                        override fun OnResponse(response: String?) {
                            EventBus.getDefault().post(EventMessage(2049,"保存资料成功"))
                            ToastUtils.toast(this@EditingMaterials,"保存成功")
                        }
                    })
                    // finish runs right after the request is started, without waiting for the
                    // response.
                    finish()
                }
                R.id.birthday -> {
                    // The callback gets the picked date as a string. TimeUtils.toTimeStamp2
                    // converts it, and the converted value is used both for the constellation in
                    // the label and for postBean.userDetail.birthday.
                    dataFillingActivity1Model.selectData(object : DataFillingModel.selectDateCallBack{
                        override fun select(date: String) {
                            val timeStamp = TimeUtils.toTimeStamp2(date)
                            birthday.setText(date+"/"+constellation(timeStamp.toLong()))
                            postBean.userDetail.birthday = timeStamp
                        }

                    })
                }
                R.id.graduate_school -> {
                    // An empty string is passed when no school is set, so the next screen gets ""
                    // rather than null. The new school comes back through EVENT_UP_GRADUATE_SCHOOL
                    // in onEvent.
                    val intent = Intent(this, AddGraduateSchoolActivity::class.java)
                    intent.putExtra(
                        "name",
                        if (TextUtils.isEmpty(minePageBean.getMainPageInfo().getGraduateSchool())) "" else minePageBean.getMainPageInfo().getGraduateSchool()
                    )
                    startActivity(intent)
                }
                R.id.seeking, R.id.seeking -> {
                    // Builds the 39 interest choices for indices 0 to 38; each index matches
                    // exactly one if. list.add(i, ...) inserts at position i, which here always
                    // equals the current size, so it appends. A new choice needs its own if and a
                    // higher loop bound.
                    val list: MutableList<InterestBean> = ArrayList()
                    for (i in 0..38) {
                        interestBean = InterestBean()
                        if (i == 0) interestBean.interes = "看电影"
                        if (i == 1) interestBean.interes = "听歌"
                        if (i == 2) interestBean.interes = "旅行"
                        if (i == 3) interestBean.interes = "玩游戏"
                        if (i == 4) interestBean.interes = "健身"
                        if (i == 5) interestBean.interes = "睡觉"
                        if (i == 6) interestBean.interes = "王者荣耀"
                        if (i == 7) interestBean.interes = "篮球"
                        if (i == 8) interestBean.interes = "汽车"
                        if (i == 9) interestBean.interes = "爬山"
                        if (i == 10) interestBean.interes = "追剧"
                        if (i == 11) interestBean.interes = "读书"
                        if (i == 12) interestBean.interes = "k歌"
                        if (i == 13) interestBean.interes = "买买买"
                        if (i == 14) interestBean.interes = "小说"
                        if (i == 15) interestBean.interes = "烹饪"
                        if (i == 16) interestBean.interes = "逛街"
                        if (i == 17) interestBean.interes = "摄影"
                        if (i == 18) interestBean.interes = "无辣不欢"
                        if (i == 19) interestBean.interes = "动漫"
                        if (i == 20) interestBean.interes = "骑行"
                        if (i == 21) interestBean.interes = "萌宠"
                        if (i == 22) interestBean.interes = "肉食主义"
                        if (i == 23) interestBean.interes = "游泳"
                        if (i == 24) interestBean.interes = "角色扮演"
                        if (i == 25) interestBean.interes = "羽毛球"
                        if (i == 26) interestBean.interes = "穿衣搭配"
                        if (i == 27) interestBean.interes = "足球"
                        if (i == 28) interestBean.interes = "数码产品"
                        if (i == 29) interestBean.interes = "绘画"
                        if (i == 30) interestBean.interes = "茶道"
                        if (i == 31) interestBean.interes = "蹦迪"
                        if (i == 32) interestBean.interes = "喝可乐"
                        if (i == 33) interestBean.interes = "国漫"
                        if (i == 34) interestBean.interes = "研究星座"
                        if (i == 35) interestBean.interes = "跳舞"
                        if (i == 36) interestBean.interes = "古风汉服"
                        if (i == 37) interestBean.interes = "相声"
                        if (i == 38) interestBean.interes = "二次元"
                        list.add(i, interestBean)
                    }
                    // The dialog gets the full list and reports the user's picks as one
                    // comma-separated string.
                    pickerXqDialog = BoxDialog.PickerXqBottomDialog(this, list)
                    pickerXqDialog.setTitleText("兴趣")
                    pickerXqDialog.showDialog()
                    pickerXqDialog.setOnClickListener(object : BoxDialog.PickerXqBottomDialog.onClickListener{
                        override fun determineClick(xqStr: String?) {
                            // The label shows the first three picks joined by "/", and the stored
                            // value rejoins all picks with ",". Example: "a,b,c,d" shows "a/b/c"
                            // and stores "a,b,c,d". xqStr must be non-null, or the !! throws.
                            val split: List<String> = xqStr!!.split(",")
                            var xq = ""
                            var trim: String = ""
                            for (i in 0 until Math.min(split.size, 3)) {
                                xq += split[i] + "/"
                            }
                            for (i in split.indices) {
                                trim += split[i]+","
                            }
                            seeking.text = xq.substring(0, xq.length - 1)
                            // The trailing comma is trimmed; this is the same field that initData
                            // splits on the next load.
                            postBean.userDetail.seekRelation = trim.substring(0, trim.length - 1)
                        }

                        override fun cancelClick() {

                        }

                    })
                }

                R.id.getGX -> {
                    //期待关系
                    val arr = arrayOf(
                        "新的朋友",
                        "知心聊伴",
                        "恋爱奔现",
                        "同城约见",
                        "谈婚论嫁",
                        "长期玩伴",
                        "随便关系",
                        "还没想好",
                        "同好交流",
                        "认识成功人士"
                    )
                    val nums: MutableList<String> = ArrayList()
                    for (i in 0..9) {
                        nums.add(arr[i])
                    }
                    pickerZyDialog = BoxDialog.PickerZyBottomDialog(this, nums)
                    pickerZyDialog.setTitleText("期待关系")
                    pickerZyDialog.showDialog()
                    pickerZyDialog.setOnClickListener(object : BoxDialog.PickerZyBottomDialog.onClickListener {
                        override fun determineClick(xqStr: String?) {
                            // The dialog's string is shown and stored unchanged, through
                            // postBean's top-level setRelationships.
                            getGX.text = xqStr
                            postBean.setRelationships(xqStr)
                        }

                        override fun cancelClick() {
                        }
                    })
                }

                R.id.getLike -> {
                    // arr2 is offered when the loaded sex is not "男", and arr1 when it is "男".
                    val arr2 = arrayOf(
                        "颜值高",
                        "有趣",
                        "身材好",
                        "被爱我",
                        "旅游休闲",
                        "买买买",
                        "大方",
                        "帅气",
                        "陪我看电影"
                    )
                    val arr1 = arrayOf(
                        "性感",
                        "旅游休闲",
                        "爱看电影",
                        "身材好",
                        "颜值高",
                        "关爱我",
                        "有趣",
                        "妩媚",
                        "爱健身"
                    )
                    val list: MutableList<InterestBean> = ArrayList()
                    if ("男" == minePageBean.getMainPageInfo().getSex()) {
                        for (i in arr1.indices) {
                            interestBean = InterestBean()
                            interestBean.interes = arr1[i]
                            list.add(interestBean)
                        }
                    } else {
                        for (i in arr2.indices) {
                            interestBean = InterestBean()
                            interestBean.interes = arr2[i]
                            list.add(interestBean)
                        }
                    }
                    // New dialog limited to three picks; the shared userDialog field also serves
                    // getUnlike and getXrc.
                    userDialog = BoxDialog.UserMsgBottomDialog(this, list)
                    userDialog.setTitleText("我喜欢")
                    userDialog!!.setMaxNum(3)
                    userDialog.showDialog()
                    userDialog.setOnClickListener(object : BoxDialog.UserMsgBottomDialog.onClickListener {
                        override fun determineClick(xqStr: String?) {
                            // With at most three picks, the "/" label and the "," stored text hold
                            // the same items. Example: "a,b" shows "a/b" and stores "a,b".
                            val split: List<String> = xqStr!!.split(",")
                            var xq = ""
                            var trim: String = ""
                            for (i in 0 until Math.min(split.size, 3)) {
                                xq += split[i] + "/"
                            }
                            for (i in split.indices) {
                                trim += split[i]+","
                            }
                            getLike.text = xq.substring(0, xq.length - 1)
                            postBean.setIlike(trim.substring(0, trim.length - 1))
                        }

                        override fun cancelClick() {
                        }
                    })
                }

                R.id.getUnlike -> {
                    //我拒绝
                    val arr3 = arrayOf(
                        "骚扰",
                        "涩涩",
                        "口嗨",
                        "假正经",
                        "已婚",
                        "PUA",
                        "海王",
                        "油腻",
                        "虚伪",
                        "大叔",
                        "ds",
                        "暴力",
                        "重口味",
                        "自以为是",
                        "装X",
                        "装高冷",
                        "找茬",
                        "变态",
                        "抠门",
                        "无聊",
                        "脏"
                    )
                    val list: MutableList<InterestBean> = ArrayList()
                    for (i in arr3.indices) {
                        interestBean = InterestBean()
                        interestBean.interes = arr3[i]
                        list.add(interestBean)
                    }
                    userDialog = BoxDialog.UserMsgBottomDialog(this, list)
                    userDialog.setTitleText("我拒绝")
                    userDialog!!.setMaxNum(3)
                    userDialog.showDialog()
                    userDialog.setOnClickListener(object : BoxDialog.UserMsgBottomDialog.onClickListener {
                        override fun determineClick(xqStr: String?) {
                            val split: List<String> = xqStr!!.split(",")
                            var xq = ""
                            var trim: String = ""
                            for (i in 0 until Math.min(split.size, 3)) {
                                xq += split[i] + "/"
                            }
                            for (i in split.indices) {
                                trim += split[i]+","
                            }
                            getUnlike.text = xq.substring(0, xq.length - 1)
                            // Stored through postBean's top-level setIunlike, not through
                            // userDetail.
                            postBean.setIunlike(trim.substring(0, trim.length - 1))
                        }

                        override fun cancelClick() {
                        }
                    })
                }

                R.id.getXrc -> {
                    val xrc = arrayOf(
                        "颜值高",
                        "身材好",
                        "大长腿",
                        "声音好",
                        "皮肤雪白",
                        "热情大方",
                        "人来疯",
                        "韵味",
                        "慢热",
                        "多愁善感",
                        "幽默",
                        "御姐",
                        "萌萌哒",
                        "有肉肉",
                        "凶器",
                        "翘臀",
                        "字母圈",
                        "二次元",
                        "聪敏秀丽",
                        "柔弱",
                        "可爱顽皮",
                        "温柔文静",
                        "性感妩媚",
                        "风姿妩媚"
                    )
                    val nanxr = arrayOf(
                        "有肌肉",
                        "帅气",
                        "大方",
                        "暖男",
                        "喜欢看电影",
                        "稳重",
                        "阳光",
                        "风神俊良",
                        "玉树临风",
                        "风流倜傥",
                        "温文尔雅",
                        "儒雅",
                        "年轻气盛"
                    )
                    val list: MutableList<InterestBean> = ArrayList()
                    val mainPageInfo: MinePageBean.MainPageInfoBean = minePageBean.getMainPageInfo()
                    if ("男" == mainPageInfo.getSex()) {
                        // 0..12 and 0..23 are tied to the 13 entries of nanxr and the 24 entries
                        // of xrc. Changing either array without changing its range throws or drops
                        // items.
                        for (i in 0..12) {
                            interestBean = InterestBean()
                            interestBean.interes = nanxr[i]
                            list.add(interestBean)
                        }
                    } else {
                        for (i in 0..23) {
                            interestBean = InterestBean()
                            interestBean.interes = xrc[i]
                            list.add(interestBean)
                        }
                    }
                    // Allows up to five picks, while determineClick shows only the first three.
                    userDialog = BoxDialog.UserMsgBottomDialog(this, list)
                    userDialog.setTitleText("我的形容词")
                    userDialog!!.setMaxNum(5)
                    userDialog.showDialog()
                    userDialog.setOnClickListener(object : BoxDialog.UserMsgBottomDialog.onClickListener {
                        override fun determineClick(xqStr: String?) {
                            val split: List<String> = xqStr!!.split(",")
                            var xq = ""
                            var trim: String = ""
                            for (i in 0 until Math.min(split.size, 3)) {
                                xq += split[i] + "/"
                            }
                            for (i in split.indices) {
                                trim += split[i]+","
                            }
                            // Example: picks "a,b,c,d,e" show "a/b/c" but store all five as
                            // "a,b,c,d,e" through setRelationshipsDescribe.
                            getXrc.text = xq.substring(0, xq.length - 1)
                            postBean.setRelationshipsDescribe(trim.substring(0, trim.length - 1))
                        }

                        override fun cancelClick() {
                        }
                    })
                }

                R.id.city -> {
                    // Started without a result. onResume reads OpenConstruction.city when this
                    // screen comes back. The fade animations replace the default transition.
                    val intent = Intent(this, SelectDataCityActivity::class.java)
                    startActivity(intent)
                    overridePendingTransition(
                        android.R.anim.fade_in,
                        android.R.anim.fade_out
                    )
                }

                R.id.getAlone -> {
                    // Twelve choices for each sex, with the keys left empty; only the chosen
                    // PickerBean's value is used.
                    val list: MutableList<PickerBean> = ArrayList()
                    val mainPageInfo: MinePageBean.MainPageInfoBean = minePageBean.getMainPageInfo()
                    val sex: String? = mainPageInfo.getSex()
                    if ("男" == sex) {
                        list.add(PickerBean("", "成熟"))
                        list.add(PickerBean("", "大方"))
                        list.add(PickerBean("", "冷酷"))
                        list.add(PickerBean("", "阳光暖男"))
                        list.add(PickerBean("", "闷骚"))
                        list.add(PickerBean("", "霸道"))
                        list.add(PickerBean("", "随和"))
                        list.add(PickerBean("", "风趣幽默"))
                        list.add(PickerBean("", "感性"))
                        list.add(PickerBean("", "专一靠谱"))
                        list.add(PickerBean("", "勇敢"))
                        list.add(PickerBean("", "老实"))
                    } else {
                        list.add(PickerBean("", "成熟"))
                        list.add(PickerBean("", "优雅"))
                        list.add(PickerBean("", "温柔善良"))
                        list.add(PickerBean("", "开放"))
                        list.add(PickerBean("", "冷艳"))
                        list.add(PickerBean("", "活泼乐天"))
                        list.add(PickerBean("", "无敌可爱"))
                        list.add(PickerBean("", "感性"))
                        list.add(PickerBean("", "幽默风趣"))
                        list.add(PickerBean("", "天真烂漫"))
                        list.add(PickerBean("", "热情"))
                        list.add(PickerBean("", "甜美清纯"))
                    }
                    pickerDialog = BoxDialog.PickerBottomDialog(this, list)
                    pickerDialog.setTitleText("性格")
                    pickerDialog.showDialog()
                    pickerDialog.setOnClickListener(object : BoxDialog.PickerBottomDialog.onClickListener {
                        override fun determineClick(selectPosition: Int, pickerBean: PickerBean?) {
                            // If pickerBean is null, pickerBean?.value.toString() gives the string
                            // "null", which would be both shown and stored. Every single-choice
                            // picker below uses the same expression.
                            getAlone.setText(pickerBean?.value.toString())
                            postBean.userDetail.getAlone = pickerBean?.value.toString()
                        }

                        override fun cancelClick() {

                        }

                    })
                }

                R.id.heightText -> {
                    val pickerBeanList: MutableList<PickerBean> = ArrayList()
                    // 101 entries for 130 to 230 cm. The key is the bare number and the label adds
                    // "cm". Position 35 in this list is 130 + 35 = 165cm.
                    for (i in 130..230) {
                        pickerBeanList.add(PickerBean(i.toString(), i.toString() + "cm"))
                    }
                    pickerDialog = BoxDialog.PickerBottomDialog(this, pickerBeanList)
                    pickerDialog.setDefaultSelect(35)
                    pickerDialog!!.setTitleText("选择身高")
                    pickerDialog!!.showDialog()
                    pickerDialog!!.setOnClickListener(object : BoxDialog.PickerBottomDialog.onClickListener {
                        override fun determineClick(selectPosition: Int, pickerBean: PickerBean?) {
                            heightText.setText(pickerBean?.value.toString())
                            postBean.userDetail.height = pickerBean?.value.toString()
                        }

                        override fun cancelClick() {
                        }

                    })
                }

                R.id.weightText -> {
                    val pickerBeanList1: MutableList<PickerBean> = ArrayList()
                    // 70 entries for 30 to 99 kg; position 15 in this list is 30 + 15 = 45kg.
                    for (i in 30..99) {
                        pickerBeanList1.add(PickerBean(i.toString(), i.toString() + "kg"))
                    }
                    pickerDialog = BoxDialog.PickerBottomDialog(this, pickerBeanList1)
                    pickerDialog!!.setDefaultSelect(15)
                    pickerDialog!!.setTitleText("选择体重")
                    pickerDialog!!.showDialog()
                    pickerDialog!!.setOnClickListener(object : BoxDialog.PickerBottomDialog.onClickListener {
                        override fun determineClick(selectPosition: Int, pickerBean: PickerBean?) {
                            weightText.setText(pickerBean?.value.toString())
                            postBean.userDetail.weight = pickerBean?.value.toString()
                        }

                        override fun cancelClick() {
                        }

                    })
                }

                R.id.income -> {
                    val pickerBeanList8: MutableList<PickerBean> = ArrayList()
                    // The picker callbacks store the chosen label text rather than selectPosition,
                    // so reordering entries in this and the following fixed lists does not change
                    // what a saved choice means.
                    pickerBeanList8.add(PickerBean("", "5万以下"))
                    pickerBeanList8.add(PickerBean("", "5万-10万"))
                    pickerBeanList8.add(PickerBean("", "10万-20万"))
                    pickerBeanList8.add(PickerBean("", "20万-30万"))
                    pickerBeanList8.add(PickerBean("", "30万-50万"))
                    pickerBeanList8.add(PickerBean("", "50万-100万"))
                    pickerBeanList8.add(PickerBean("", "100万以上"))

                    pickerDialog = BoxDialog.PickerBottomDialog(this, pickerBeanList8)
                    pickerDialog.setTitleText("年收入")
                    pickerDialog.showDialog()
                    pickerDialog.setOnClickListener(object : BoxDialog.PickerBottomDialog.onClickListener {
                        override fun determineClick(selectPosition: Int, pickerBean: PickerBean?) {
                            income.text = pickerBean?.value.toString()
                            postBean.userDetail.income = pickerBean?.value.toString()
                        }

                        override fun cancelClick() {
                        }

                    })
                }

                R.id.emotional -> {
                    val pickerBeanList2: MutableList<PickerBean> = ArrayList()
                    pickerBeanList2.add(PickerBean("", "单身"))
                    pickerBeanList2.add(PickerBean("", "恋爱中"))
                    pickerBeanList2.add(PickerBean("", "离异"))
                    pickerBeanList2.add(PickerBean("", "丧偶"))
                    pickerBeanList2.add(PickerBean("", "已婚"))
                    pickerBeanList2.add(PickerBean("", "保密"))

                    pickerDialog = BoxDialog.PickerBottomDialog(this, pickerBeanList2)
                    pickerDialog.setTitleText("情感状态")
                    pickerDialog.showDialog()
                    pickerDialog.setOnClickListener(object : BoxDialog.PickerBottomDialog.onClickListener {
                        override fun determineClick(selectPosition: Int, pickerBean: PickerBean?) {
                            emotional.text = pickerBean?.value.toString()
                            postBean.userDetail.emotional = pickerBean?.value.toString()
                        }

                        override fun cancelClick() {
                        }

                    })
                }

                R.id.education -> {
                    val pickerBeanList3: MutableList<PickerBean> = ArrayList()
                    pickerBeanList3.add(PickerBean("", "初中"))
                    pickerBeanList3.add(PickerBean("", "中专"))
                    pickerBeanList3.add(PickerBean("", "高中"))
                    pickerBeanList3.add(PickerBean("", "大专"))
                    pickerBeanList3.add(PickerBean("", "本科"))
                    pickerBeanList3.add(PickerBean("", "双学士"))
                    pickerBeanList3.add(PickerBean("", "硕士"))
                    pickerBeanList3.add(PickerBean("", "博士"))

                    pickerDialog = BoxDialog.PickerBottomDialog(this, pickerBeanList3)
                    pickerDialog.setTitleText("学历")
                    pickerDialog.showDialog()
                    pickerDialog.setOnClickListener(object : BoxDialog.PickerBottomDialog.onClickListener {
                        override fun determineClick(selectPosition: Int, pickerBean: PickerBean?) {
                            education.text = pickerBean?.value.toString()
                            postBean.userDetail.education = pickerBean?.value.toString()
                        }

                        override fun cancelClick() {
                        }

                    })
                }

                R.id.hometown -> {
                    // Only the address name is shown and stored; the addressId from the callback
                    // is not kept.
                    perfectActivityModel.selectAddressOrg(object : PerfectActivityModle.addressCallBack{
                        override fun call(addressId: String?, addressName: String?) {
                            hometown.setText(addressName.toString())
                            postBean.userDetail.hometown = addressName.toString()
                        }
                    })
                }

                R.id.living_situation -> {
                    val pickerBeanList4: MutableList<PickerBean> = ArrayList()
                    pickerBeanList4.add(PickerBean("", "住自己的房"))
                    pickerBeanList4.add(PickerBean("", "租房自住"))
                    pickerBeanList4.add(PickerBean("", "与人合租"))
                    pickerBeanList4.add(PickerBean("", "住宿舍"))
                    pickerBeanList4.add(PickerBean("", "与父母同住"))

                    pickerDialog = BoxDialog.PickerBottomDialog(this, pickerBeanList4)
                    pickerDialog.setTitleText("居住情况")
                    pickerDialog.showDialog()
                    pickerDialog.setOnClickListener(object : BoxDialog.PickerBottomDialog.onClickListener {
                        override fun determineClick(selectPosition: Int, pickerBean: PickerBean?) {
                            living_situation.text = pickerBean?.value.toString()
                            postBean.userDetail.livingSituation = pickerBean?.value.toString()
                        }

                        override fun cancelClick() {

                        }

                    })
                }

                R.id.room_to_buy -> {
                    val pickerBeanList6: MutableList<PickerBean> = ArrayList()
                    pickerBeanList6.add(PickerBean("", "已购房"))
                    pickerBeanList6.add(PickerBean("", "暂未购房"))
                    pickerBeanList6.add(PickerBean("", "计划购房中"))

                    pickerDialog = BoxDialog.PickerBottomDialog(this, pickerBeanList6)
                    pickerDialog.setTitleText("是否购房")
                    pickerDialog.showDialog()
                    pickerDialog.setOnClickListener(object : BoxDialog.PickerBottomDialog.onClickListener {
                        override fun determineClick(selectPosition: Int, pickerBean: PickerBean?) {
                            room_to_buy.text = pickerBean?.value.toString()
                            postBean.userDetail.roomToBuy = pickerBean?.value.toString()
                        }

                        override fun cancelClick() {

                        }

                    })
                }

                R.id.whether_to_buy -> {
                    val pickerBeanList7: MutableList<PickerBean> = ArrayList()
                    pickerBeanList7.add(PickerBean("", "已购车（豪华型）"))
                    pickerBeanList7.add(PickerBean("", "已购车（中档）"))
                    pickerBeanList7.add(PickerBean("", "已购车（经济型）"))
                    pickerBeanList7.add(PickerBean("", "暂未购车"))

                    pickerDialog = BoxDialog.PickerBottomDialog(this, pickerBeanList7)
                    pickerDialog.setTitleText("是否购车")
                    pickerDialog.showDialog()
                    pickerDialog.setOnClickListener(object : BoxDialog.PickerBottomDialog.onClickListener {
                        override fun determineClick(selectPosition: Int, pickerBean: PickerBean?) {
                            whether_to_buy.text = pickerBean?.value.toString()
                            postBean.userDetail.whetherToBuy = pickerBean?.value.toString()
                        }

                        override fun cancelClick() {
                        }

                    })
                }
                R.id.whether_drinking -> {
                    val pickerBeanList9: MutableList<PickerBean> = ArrayList()
                    pickerBeanList9.add(PickerBean("", "从不饮酒"))
                    pickerBeanList9.add(PickerBean("", "偶尔饮酒"))
                    pickerBeanList9.add(PickerBean("", "经常饮酒"))

                    pickerDialog = BoxDialog.PickerBottomDialog(this, pickerBeanList9)
                    pickerDialog.setTitleText("是否饮酒")
                    pickerDialog.showDialog()
                    pickerDialog.setOnClickListener(object : BoxDialog.PickerBottomDialog.onClickListener {
                        override fun determineClick(selectPosition: Int, pickerBean: PickerBean?) {
                            whether_drinking.text = pickerBean?.value.toString()
                            postBean.userDetail.whetherDrinking = pickerBean?.value.toString()
                        }

                        override fun cancelClick() {
                        }

                    })
                }
                R.id.receiving_date ->{
                    val pickerBeanList10: MutableList<PickerBean> = ArrayList()
                    pickerBeanList10.add(PickerBean("", "接受约会"))
                    pickerBeanList10.add(PickerBean("", "不接受约会"))

                    pickerDialog = BoxDialog.PickerBottomDialog(this, pickerBeanList10)
                    pickerDialog.setTitleText("接受约会")
                    pickerDialog.showDialog()
                    pickerDialog.setOnClickListener(object : BoxDialog.PickerBottomDialog.onClickListener {
                        override fun determineClick(selectPosition: Int, pickerBean: PickerBean?) {
                            receiving_date.text = pickerBean?.value.toString()
                            postBean.userDetail.receivingDate = pickerBean?.value.toString()
                        }

                        override fun cancelClick() {
                        }

                    })
                }
                R.id.premarital_cohabitation ->{ //婚前同居
                    val items: MutableList<PickerBean> = ArrayList()
                    items.add(PickerBean("" , "接受婚前同居"))
                    items.add(PickerBean("" , "看情况婚前同居"))
                    items.add(PickerBean("" , "不接受婚前同居"))

                    pickerDialog = BoxDialog.PickerBottomDialog(this , items)
                    pickerDialog.setTitleText("婚前同居")
                    pickerDialog.showDialog()
                    pickerDialog.setOnClickListener(object : BoxDialog.PickerBottomDialog.onClickListener{
                        override fun determineClick(selectPosition: Int, pickerBean: PickerBean?) {
                            premarital_cohabitation.text = pickerBean?.value.toString()
                            postBean.userDetail.premaritalCohabitation = pickerBean?.value.toString()
                        }
                        override fun cancelClick() {

                        }
                    })
                }
            }
        }
    }

    /**
     * Handles two request codes: 997 for the cropped avatar image and 1016 for the recorded voice
     * signature.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 997) {
            // An empty result skips the upload. Only the first item's cutPath, the cropped file,
            // is uploaded.
            val result: MutableList<LocalMedia> = PictureSelector.obtainMultipleResult(data)
            if (result.size > 0) {
                // The loading dialog is not cancellable and is dismissed in both the success and
                // failure callbacks.
                showLoadingDialog("上传中",false)
                val upFile: UpFileUtils = UpFileUtils()
                // UpFileUtils builds the file name from "userinfo" and the "jpg" extension.
                upFile.upSingleFile(this,File(result[0].cutPath),upFile.getFileName("userinfo","jpg"),object : UpFileUtils.UpSingleFileCallBack{
                    override fun success(url: String?) {
                        dismissLoadingDialog()
                        Glide.with(this@EditingMaterials).load(url).into(face)
                        // Only the URL goes into postBean, so the server records the new avatar
                        // only after the user saves.
                        postBean.userDetail.headImg = url.toString()
                    }

                    override fun failed() {
                        // The failure callback moves its UI work onto the main thread with
                        // runOnUiThread before dismissing the dialog and showing the toast.
                        runOnUiThread {
                            dismissLoadingDialog()
                            ToastUtils.toast(this@EditingMaterials,"上传失败")
                        }
                    }
                })
            }
        }
        // Both codes must be 1016, so other results, such as a back press with RESULT_CANCELED,
        // leave the current signature in place.
        if (requestCode == 1016 && resultCode == 1016){
            //语音签名录制
            model.getVoiceSignature(userId_2,ActivityResultVoiceResponse(this))
        }
    }

    /**
     * Delivered on the main thread through greenrobot EventBus; super.onEvent runs before the
     * codes below are checked.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    override fun onEvent(eventMessage: EventMessage) {
        super.onEvent(eventMessage)
        when (eventMessage.code) {
            // The name and graduate-school screens are started without a result, so their changes
            // reach this screen only as these event codes. Each branch updates both the label and
            // postBean.
            OpenConstruction.EVENT_SAVE_NAME -> {
                name.text = eventMessage.message
                postBean.userDetail.name = eventMessage.message
            }
            OpenConstruction.EVENT_UP_GRADUATE_SCHOOL -> {
                graduate_school.text = eventMessage.message
                postBean.userDetail.graduateSchool = eventMessage.message
            }
            // Only the auth icon changes; postBean is not touched.
            OpenConstruction.EVENT_SETTING_AUTH_SUCCESS -> {
                authImg.setImageResource(R.mipmap.n_mine_edit_auth_y)
            }
        }
    }

    /**
     * Maps a birthday in epoch milliseconds to a zodiac sign. Month and day are formatted as
     * "Mdd", with the month unpadded and the day two digits, then parsed as one number. Example:
     * 15 March gives "315", which falls in 220..320. Ranges follow calendar order, so 1222..1231
     * and 101..120 fall through to the final else. Formatting uses the device's default time zone,
     * so a timestamp near midnight can land on a different day.
     */
    private fun constellation(birthday: Long): String {
        val constellation: String
        val monthDay = SimpleDateFormat("Mdd").format(Date(birthday)).toInt()
        if (monthDay in 121..219) {
            constellation = "水瓶座"
        } else if (monthDay in 220..320) {
            constellation = "双鱼座"
        } else if (monthDay in 321..420) {
            constellation = "白羊座"
        } else if (monthDay in 421..521) {
            constellation = "金牛座"
        } else if (monthDay in 522..621) {
            constellation = "双子座"
        } else if (monthDay in 622..722) {
            constellation = "巨蟹座"
        } else if (monthDay in 723..823) {
            constellation = "狮子座"
        } else if (monthDay in 824..923) {
            constellation = "处女座"
        } else if (monthDay in 924..1023) {
            constellation = "天秤座"
        } else if (monthDay in 1024..1122) {
            constellation = "天蝎座"
        } else if (monthDay in 1123..1221) {
            constellation = "射手座"
        } else {
            constellation = "魔蝎座"
        }
        return constellation
    }

    /**
     * Releases the player and cancels the timer so no OnClickTimerTask keeps running after the
     * views are gone. Both are then nulled so later checks see them as absent.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (null != mediaPlayer) {
            mediaPlayer!!.release()
        }
        mediaPlayer = null
        if (timer != null) {
            timer!!.cancel()
        }
        timer = null
    }

    /**
     * Runs on first display and again after returning from the city picker. If the profile load
     * has not finished, postBean is still uninitialized and setDatingCity throws
     * UninitializedPropertyAccessException; the empty catch swallows it after city.text has
     * already been set.
     */
    override fun onResume() {
        super.onResume()
        if (!TextUtils.isEmpty(OpenConstruction.city)) {
            try {
                city.text = (OpenConstruction.city)
                postBean.setDatingCity(OpenConstruction.city)
            } catch (e: Exception) {
            }
        }
    }
}
