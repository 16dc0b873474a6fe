/*
 * Shows another user's profile in an activity: a swipeable photo header with a matching thumbnail
 * strip, profile details, a grid of labelled attributes, and two tabbed fragment pages below.
 * onCreate reads the "userId" extra. The value "1" renders a preview from the JSON in
 * OpenConstruction.previewString; any other id fetches the profile through MineModel and fills the
 * views in its callback. initView runs first on both paths, and initData relies on the thumbnail
 * adapter it creates. One onClick handles back, follow, video and a "more" dialog, and a scroll
 * listener moves the header and recolours the title bar.
 */
package com.gardevex.yipaijihe.new_ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.activity.ReportActivity
import com.gardevex.yipaijihe.new_ui.adapter.HomeMessageRecyclerAdapter
import com.gardevex.yipaijihe.new_ui.adapter.OtherHomePagerAdapter
import com.gardevex.yipaijihe.new_ui.adapter.PhotoWallThumbnailAdapter
import com.gardevex.yipaijihe.new_ui.bean.HomeMessageBean
import com.gardevex.yipaijihe.new_ui.bean.MinePageBean
import com.gardevex.yipaijihe.new_ui.fragment.OtherHomeDynamicFragment
import com.gardevex.yipaijihe.new_ui.fragment.OtherHomeProgramFragment
import com.gardevex.yipaijihe.new_ui.model.MineModel
import com.gardevex.yipaijihe.new_ui.model.ProgramModel
import com.gardevex.yipaijihe.new_ui.util.TimeUtils
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.GpsUtil
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.gardevex.yipaijihe.utils.TimeetPublic
import com.gardevex.yipaijihe.utils.ToastUtils
import com.gardevex.yipaijihe.view.dialog.BoxDialog
import com.thirdgoddess.tnt.viewpager_adapter.ViewPagerFragmentStateAdapter
import kotlinx.android.synthetic.main.activity_other_home2.*

class OtherHome2 : BaseActivity(), View.OnClickListener {
    // Loads the profile, sends follow and unfollow requests, and turns the birthday into the age
    // and constellation texts shown here.
    private lateinit var mineModel: MineModel
    lateinit var programModel: ProgramModel
    lateinit var photoWallThumbnailAdapter: PhotoWallThumbnailAdapter
    // Latest vertical offset of scrollView in pixels, written by the scroll listener on every
    // change.
    private var toFloat: Float = 0.toFloat()
    // Filled with the header's measured height once the header has been laid out.
    private var maxScroll = 0
    // Scroll band in pixels where the title bar fades in. Inside it the alpha is the offset minus
    // 725, so it ranges from 0 to about 224 and never reaches full opacity.
    private var minScrollY: Float = 725.toFloat()
    private var maxScrollY: Float = 950.toFloat()
    // Replaced by a fresh adapter each time profile data is shown, so this first instance only
    // holds the field until then.
    private var homeMessageRecyclerAdapter: HomeMessageRecyclerAdapter =
        HomeMessageRecyclerAdapter(this)
    // Id of the profile being shown. A missing extra becomes the text "null" through Kotlin's
    // toString on a null String?, which takes the network path.
    private lateinit var  currentUserId:String
    // Reassigned on every tap of the more button; the dialog's row listeners dismiss whichever
    // instance was assigned last.
    lateinit var moreDialog: BoxDialog
    // Set from the profile name on both paths. Reading it before that throws, because it is
    // lateinit.
    lateinit var currentName:String
    // Stays null until the network callback runs and is never set in preview mode, so the video
    // intent then carries a null videoUrl.
    var minePageBean:MinePageBean?=null
    // Tracks whether the viewer follows this user. It decides which of the follow and unfollow
    // rows the more dialog shows, and both follow callbacks update it.
    var followStatus:Boolean=false
    // The layout it shares with OtherHome holds an ImageView here; this page shows the photos in a
    // ViewPager in its place.
    private val parallaxViewPager: ViewPager by lazy {
        // Runs on first access, which is the page-change listener setup in initView. The view with
        // this id is swapped for a new ViewPager at the same child index with the same layout
        // params.
        val image = findViewById<View>(R.id.parallaxViewPager)
        val parent = image.parent as ViewGroup
        ViewPager(this).also {
            // The pager is inserted before the old view is removed, so indexOfChild still returns
            // the original slot.
            parent.addView(it, parent.indexOfChild(image), image.layoutParams)
            parent.removeView(image)
            // The old id moves to the pager, so later lookups of R.id.parallaxViewPager find the
            // pager.
            it.id = image.id
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_other_home2)
        mineModel= MineModel(this)
        programModel= ProgramModel(this)
        // Both paths below call initView first, because it builds the thumbnail strip, tabs and
        // listeners that the data code fills in.
        currentUserId=intent.getStringExtra("userId").toString()
        // "1" is the preview marker. No request is made in that case, and the profile comes from
        // an in-memory JSON string.
        if ("1"==currentUserId){
            initView()
            previewMyinfo(OpenConstruction.previewString)
        }else{
            initView()
            initData()
        }
    }

    private fun initData() {
        // Asks for currentUserId's page on behalf of getUserId_2(). Every view update happens
        // inside the callback, so the page shows placeholders until it answers.
        mineModel.getMineData(getUserId_2(),currentUserId,object :MineModel.MinePageDataCall{
            override fun dataCall(minePageBean: MinePageBean) {

                currentName=minePageBean.getMainPageInfo().name
                this@OtherHome2.minePageBean=minePageBean
                // The flags are compared as strings. authFlag must be exactly "1" to show the
                // badge, while any vipFlag other than "0", including null, shows the VIP icon.
                if ("1"==minePageBean.authFlag){
                    authenticationImg.visibility= View.VISIBLE
                }else{
                    authenticationImg.visibility= View.GONE
                }
                if ("0"==minePageBean.vipFlag){
                    vipImg.visibility= View.GONE
                }else{
                    vipImg.visibility= View.VISIBLE
                }
                // The strip and the pager get the same list in the same order. Thumbnail i and
                // page i therefore match, which the click and page-change listeners depend on.
                photoWallThumbnailAdapter.addData(minePageBean.photoWall)
                val size = minePageBean.photoWall.size
                // If building the pages throws, the exception is logged and the rest of the
                // profile is still filled in.
                try {
                    val viewList: MutableList<View> = ArrayList()
                    for (i in 0 until size) {
                        val photoWallBean = minePageBean.photoWall[i]
                        val imgUrl = photoWallBean.imgUrl
                        val view1 = getView(imgUrl)
                        viewList.add(view1)
                    }
                    parallaxViewPager.adapter = OtherHomePagerAdapter(viewList)
                    // Highlights the first thumbnail to match the pager's initial page 0.
                    photoWallThumbnailAdapter.setSelect(0)
                } catch (e: Exception) {
                    Log.d("jsdshdskd", "33")
                }
                val mainPageInfo: MinePageBean.MainPageInfoBean = minePageBean.getMainPageInfo()
                name.text = mainPageInfo.getName()
                titleName.text = mainPageInfo.getName()
                // Only infoPrivacy "1" reveals city, sex, age, constellation and the attribute
                // grid. Any other value shows fixed placeholder texts and hides the grid.
                if ("1"==minePageBean.getInfoPrivacy()){
                    cityText.text = mainPageInfo.liveAddress
                    // Anything other than an exact match with this value, including an empty sex,
                    // gets the second icon and background.
                    if ("男"==mainPageInfo.getSex()){
                        sexLayout.setBackgroundResource(R.drawable.n_flag6)
                        sexIcon.setImageResource(R.mipmap.n_nan)
                    }else{
                        sexLayout.setBackgroundResource(R.drawable.n_flag2)
                        sexIcon.setImageResource(R.mipmap.n_nv)
                    }
                    ageText.text = mineModel.convert(mainPageInfo.getBirthday())
                    // An empty birthday gives an empty constellation. Any other value is parsed
                    // with toLong, so a non-numeric birthday throws NumberFormatException.
                    constellationText.text = if ("" == mainPageInfo.birthday) "" else mineModel.getConstellation(mainPageInfo.birthday.toLong())
                    messageRecyclerView.visibility=View.VISIBLE
                }else{
                    cityText.text = "保密"
                    sexLayout.setBackgroundResource(R.drawable.n_flag6)
                    sexIcon.setImageResource(R.mipmap.n_nan)
                    ageText.text = "保"
                    constellationText.text = "保"
                    messageRecyclerView.visibility=View.GONE
                }
                Log.d("gfdyabhjsf",mainPageInfo.getLastImUpdateTime().toString())
                // A last-online time of 0 shows the placeholder. Otherwise TimeUtils.fromTime2
                // turns the gap between that time and now into display text.
                if (0L==mainPageInfo.getLastImUpdateTime()){
                    onLineText.text = "保密"
                }else{
                    val time = TimeUtils.fromTime2(mainPageInfo.getLastImUpdateTime(), System.currentTimeMillis())
                    onLineText.text = time
                }
                if ("0" == mainPageInfo.llInfo || !isLatLon(mainPageInfo.getLlInfo())) {
                    distanceText.text = "保密"
                } else {
                    // llInfo is split on the comma. The first part is passed as the latitude and
                    // the second as the longitude, after the viewer's own position. A value
                    // without a comma, or with non-numeric parts, shows the placeholder above.
                    val split = mainPageInfo.getLlInfo().split(",".toRegex()).toTypedArray()
                    // The distance runs from the viewer's stored position in TimeetPublic to the
                    // profile's coordinates. The branches below treat the result as metres.
                    val distance: Float =
                        GpsUtil.calculateDistance(TimeetPublic.getLatitude(), TimeetPublic.getLongitude(),split[0].toDouble(), split[1].toDouble())
                    var km = ""
                    // For example, 850.6 gives "850m" and 2360 gives "2.4km". Exactly 1000 matches
                    // neither branch and shows empty text. String.format uses the default locale,
                    // so some locales print a decimal comma.
                    km = if (distance < 1000) {
                        distance.toInt().toString() + "m"
                    } else if (distance > 1000) {
                        val kilometres = distance / 1000
                        String.format("%.1f", kilometres) + "km"
                    } else {
                        ""
                    }
                    distanceText.text = km
                }
                val introduction = mainPageInfo.introduction
                // The trim predicate strips spaces and control characters, so an introduction of
                // only whitespace hides the signature line.
                if ("" == introduction.trim { it <= ' ' }
                    ) {
                    autographText.visibility=View.GONE
                } else {
                    autographText.text ="签名："+ mainPageInfo.getIntroduction()
                    autographText.visibility=View.VISIBLE
                }
                // A fresh adapter starts with an empty list, so addData below never appends to
                // entries from an earlier fill.
                homeMessageRecyclerAdapter = HomeMessageRecyclerAdapter(this@OtherHome2)
                messageRecyclerView.adapter = homeMessageRecyclerAdapter
                val list: MutableList<HomeMessageBean> = ArrayList()
                // Each attribute becomes a label/value entry only when it is non-null and
                // non-empty. The grid follows the order of these checks.
                if (mainPageInfo.getLikeType() != null && "" != mainPageInfo.likeType){
                    val likeType: String = mainPageInfo.likeType
                    list.add(HomeMessageBean("喜欢类型", likeType))
                }
                if (mainPageInfo.getSeekRelation() != null && "" != mainPageInfo.seekRelation) {
                    val seekRelation: String = mainPageInfo.getSeekRelation()
                    list.add(HomeMessageBean("寻求关系", seekRelation))
                }
                if (mainPageInfo.getGetAlone() != null && "" != mainPageInfo.getGetAlone()) {
                    val getAlone: String = mainPageInfo.getGetAlone()
                    list.add(HomeMessageBean("相处方式", getAlone))
                }
                if (mainPageInfo.getEducation() != null && "" != mainPageInfo.getEducation()) {
                    val education: String = mainPageInfo.getEducation()
                    list.add(HomeMessageBean("学历", education))
                }
                if (mainPageInfo.getEmotional() != null && "" != mainPageInfo.getEmotional()) {
                    val emotional: String = mainPageInfo.getEmotional()
                    list.add(HomeMessageBean("感情状态", emotional))
                }
                if (mainPageInfo.getChildren() != null && "" != mainPageInfo.getChildren()) {
                    val children: String = mainPageInfo.getChildren()
                    list.add(HomeMessageBean("孩子", children))
                }
                if (mainPageInfo.getFigure() != null && "" != mainPageInfo.getFigure()) {
                    val figure: String = mainPageInfo.getFigure()
                    list.add(HomeMessageBean("身材", figure))
                }
                if (mainPageInfo.getHeight() != null && "" != mainPageInfo.height) {
                    val height: String = mainPageInfo.getHeight()
                    list.add(HomeMessageBean("身高", height))
                }
                if (mainPageInfo.getWeight() != null && "" != mainPageInfo.getWeight()) {
                    val weight: String = mainPageInfo.getWeight()
                    list.add(HomeMessageBean("体重", weight))
                }
                homeMessageRecyclerAdapter.addData(list)
                // The follow button is only hidden here, never re-shown, so it keeps its layout
                // visibility when the user is not followed.
                followStatus=minePageBean.mainPageInfo.followStatus
                if (minePageBean.mainPageInfo.followStatus){
                    follow.visibility=View.GONE
                }
                // Replaces the "（0）" placeholder set in initView with the real post count. The !!
                // depends on the tabs set up in initView.
                tabLayout.getTabAt(0)!!.setText("Ta的动态（"+ minePageBean.dynamicCount+"）")
            }
        })
    }

    private fun initView() {

        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this, titleBar)
        // On the viewer's own profile, chat, follow and more are made INVISIBLE, which keeps their
        // space in the title bar.
        if (currentUserId==getUserId_2()){
            goChat.visibility=View.INVISIBLE
            follow.visibility=View.INVISIBLE
            more.visibility=View.INVISIBLE
        }
        // 这个监听是表头图片的操作
        photoWallThumbnailAdapter = PhotoWallThumbnailAdapter(this)
        // A horizontal list gives the single scrolling strip of thumbnails under the header.
        thumbnailRecyclerView.layoutManager= LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false)
        thumbnailRecyclerView.adapter=photoWallThumbnailAdapter
        photoWallThumbnailAdapter.setOnItemClickListener(object :PhotoWallThumbnailAdapter.ItemClick{
            override fun onClick(position: Int) {
                // A tap only moves the pager. The pager's onPageSelected then scrolls the strip
                // and moves the highlight, so both actions share one path.
                parallaxViewPager.currentItem=position
            }

        })
        // post defers the read until after layout; reading height directly in onCreate would give
        // 0.
        parallax.post(object :Runnable{
            override fun run() {
                maxScroll = parallax.height
            }
        })
        // One tab for each of the two fragment pages created further down.
        tabLayout.addTab(tabLayout.newTab())
        tabLayout.addTab(tabLayout.newTab())

        // setOnPageChangeListener keeps a single listener, so setting another one this way would
        // replace this one.
        parallaxViewPager.setOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Keeps the selected page visible in the strip and highlighted when the user
                // swipes the header.
                thumbnailRecyclerView.smoothScrollToPosition(position)
                photoWallThumbnailAdapter.setSelect(position)
            }
        })
        // 滑动监听

        scrollView.setOnScrollChangeListener(object: NestedScrollView.OnScrollChangeListener{
            // Called on every scroll of scrollView. Each call recomputes the header offset, the
            // title bar colour and the title visibility from scrollY alone.
            override fun onScrollChange(
                v: NestedScrollView?,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // The new offset drives the effect. The header moves up at half the scroll speed
                // to give the parallax look.
                toFloat = scrollY.toFloat()
                parallax.translationY = -(toFloat / 2)
                // For example, scrollY 800 gives argb 75, a white at about 29% opacity. At exactly
                // 725 or 950 none of the colour branches runs, so the previous colour stays.
                if (toFloat<maxScrollY&&toFloat>minScrollY){
                    val argb = (toFloat-minScrollY).toInt()
                    titleBar.setBackgroundColor(Color.argb(argb, 255, 255, 255))
                }
                // Below the band and above it, the bar gets the same solid dark colour, so the
                // white fade appears only while crossing the band.
                if (toFloat<minScrollY){
                    titleBar.setBackgroundColor(Color.parseColor("#11161F"))
                }
                if (toFloat>maxScrollY){
                    titleBar.setBackgroundColor(Color.parseColor("#11161F"))
                }
                // The title appears once the offset passes 785 (950 − 165), which is partway
                // through the fade band.
                if (toFloat>(maxScrollY-165)){
                    titleName.visibility=View.VISIBLE
                }else{
                    titleName.visibility=View.INVISIBLE
                }

            }
        })
        // Sets full opacity after the first layout pass, overriding any alpha the bar was inflated
        // with.
        titleBar.post(object :Runnable{
            override fun run() {
                titleBar.alpha = 1f
            }
        })
        // 让下方的 ViewPager 占满标题栏和 Tab 之外的高度
        root.post(object :Runnable{
            override fun run() {
                // For example, a 2000 px root with a 200 px title bar and 120 px tabs gives a 1680
                // px pager, so each fragment page fills the screen below the pinned parts.
                val pageHeight = root.height-titleBar.height-tabLayout.height
                val layoutParams = viewPager.layoutParams
                layoutParams.height=pageHeight
                viewPager.setLayoutParams(layoutParams)
            }
        })

        // Fragment order sets tab order: page 0 is the dynamic list, whose tab title carries the
        // count, and page 1 is the program list. Both get currentUserId.
        val fragments: MutableList<Fragment> = ArrayList()
        fragments.add(OtherHomeDynamicFragment.newInstance(currentUserId))
        fragments.add(OtherHomeProgramFragment.newInstance(currentUserId))
        val viewPagerFragmentStateAdapter = ViewPagerFragmentStateAdapter(supportFragmentManager, fragments)
        viewPager.adapter = viewPagerFragmentStateAdapter
        tabLayout.setupWithViewPager(viewPager)
        // Placeholder count. In preview mode nothing replaces it.
        tabLayout.getTabAt(0)!!.setText("Ta的动态（0）")
        // All five views share onClick, which tells them apart by id.
        back.setOnClickListener(this)
        goChat.setOnClickListener(this)
        follow.setOnClickListener(this)
        more.setOnClickListener(this)
        videoLayout.setOnClickListener(this)
    }

    fun getView(url:String): View {
        // Inflated with no parent, so the page's root layout params apply only when the pager
        // adapter adds it. Glide.with(this) ties the image load to this activity's lifecycle.
        val view = LayoutInflater.from(this).inflate(R.layout.viewpager_other_home, null, false)
        val imageView = view.findViewById<ImageView>(R.id.titleImage)
        Glide.with(this).load(url).into(imageView)
        return view
    }

    override fun onClick(v: View?) {
        // Every click first has to pass clickNext(); when it returns false the click is dropped.
        if (!clickNext())
            return
//        返回
        if (v?.id == back.id) {
            removeActivity()
        }
//         关注
         if (v?.id==follow.id){
             // The second argument is false to follow and true to unfollow, as in the dialog rows.
             // Only followCall is overridden, so this path reacts only to a successful follow.
             mineModel.followRequests(currentUserId,false,object :MineModel.FollowRequestsCallBack{
                 override fun followCall() {
                     followStatus=true
                     ToastUtils.toast(this@OtherHome2, "关注成功")
                     follow.visibility=View.GONE
                 }
             })
         }
//        播放节目
        if (v?.id==videoLayout.id){
            // Passes this user's id and the loaded videoUrl, which is null until the profile
            // callback has set minePageBean.
            val intent=Intent(this,NearSelectedVideoActivity::class.java)
            intent.putExtra("id",currentUserId)
            intent.putExtra("videoUrl",minePageBean?.videoUrl)
            startActivity(intent)
        }
//        发消息
        if (v?.id==goChat.id){
            minePageBean
        }
//            更多对话框
        if (v?.id==more.id){
            // The dialog content is inflated again on each tap, so visibility changes made to the
            // rows never carry over to the next dialog.
            val view = LayoutInflater.from(this).inflate(R.layout.n_dialog_other_home_more, null, false)
            val cancel = view.findViewById<TextView>(R.id.cancel)
            cancel.setOnClickListener {
                if (!clickNext())return@setOnClickListener
                moreDialog.dismiss()
            }
            // Only one of the follow and unfollow rows is shown, chosen from followStatus at the
            // moment the dialog opens.
            if (followStatus){
                view.findViewById<TextView>(R.id.followText).visibility=View.GONE
            } else{
                view.findViewById<TextView>(R.id.cancelFollowText).visibility=View.GONE
            }
            view.findViewById<TextView>(R.id.followText).setOnClickListener {
                if (!clickNext())return@setOnClickListener
                mineModel.followRequests(currentUserId,false,object :MineModel.FollowRequestsCallBack{
                    override fun followCall() {
                        followStatus=true
                        follow.visibility=View.GONE
                    }
                })
                // The dialog closes right away without waiting for the request. followStatus and
                // the button change only if the callback fires.
                moreDialog.dismiss()
            }
            view.findViewById<TextView>(R.id.cancelFollowText).setOnClickListener {
                if (!clickNext())return@setOnClickListener
                // Only followCancellationCall is overridden here; it re-shows the follow button
                // and clears followStatus.
                mineModel.followRequests(currentUserId,true,object :MineModel.FollowRequestsCallBack{
                    override fun followCancellationCall() {
                        followStatus=false
                        follow.visibility=View.VISIBLE
                    }
                })
                moreDialog.dismiss()
            }
            view.findViewById<TextView>(R.id.reportText).setOnClickListener {
                if (!clickNext())return@setOnClickListener
                val intent = Intent(this, ReportActivity::class.java)
                // Sends this user's id as typeId with type "5" to the report screen.
                intent.putExtra("typeId", currentUserId)
                intent.putExtra("type", "5")
                startActivity(intent)
                moreDialog.dismiss()
            }
            view.findViewById<TextView>(R.id.cancel).setOnClickListener {
                if (!clickNext())return@setOnClickListener
                moreDialog.dismiss()
            }
            // Assigned before show. The row listeners read moreDialog only when tapped, so they
            // always see this instance.
            moreDialog= BoxDialog(this, view, true, true)

            moreDialog.show()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == OpenConstruction.PROGRAM_SIGN_IMAGE) {
            // For PROGRAM_SIGN_IMAGE results, PictureSelector reads the picked media list out of
            // the result intent.
            val localMedias = PictureSelector.obtainMultipleResult(data)
            val size = localMedias.size
        }
    }

    /**
     * 预览
     */
    fun previewMyinfo(previewString: String) {
        // Preview always hides the action buttons, whatever the user ids are.
        follow.visibility=View.INVISIBLE
        more.visibility=View.INVISIBLE
        goChat.visibility=View.INVISIBLE
        // Replaces the adapter from initView but keeps the horizontal layout manager set there.
        // The click listener must be attached again to the new adapter.
        photoWallThumbnailAdapter = PhotoWallThumbnailAdapter(this)
        thumbnailRecyclerView.adapter=photoWallThumbnailAdapter
        photoWallThumbnailAdapter.setOnItemClickListener(object :PhotoWallThumbnailAdapter.ItemClick{
            override fun onClick(position: Int) {
                parallaxViewPager.currentItem=position
            }
        })
        // Gson throws JsonSyntaxException on a malformed preview string, and onCreate does not
        // catch it.
        val data = Gson().fromJson(
            previewString,
            MinePageBean::class.java
        )
        val mainPageInfo = data.mainPageInfo

        val headImg:String = mainPageInfo.headImg
        val photoWall = data.photoWall
        // The avatar is put in front of the photo wall as page 0 with id "0". This mutates the
        // parsed list, which the strip and pager then share.
        photoWall.add(0, MinePageBean.PhotoWallBean("0", 0, headImg))
        photoWallThumbnailAdapter.addData(photoWall)
        val size = photoWall.size
        try {
            val viewList: MutableList<View> = ArrayList()
            for (i in 0 until size) {
                val photoWallBean = photoWall[i]
                val imgUrl = photoWallBean.getImgUrl()
                val view1 = getView(imgUrl)
                viewList.add(view1)
            }
            parallaxViewPager.adapter = OtherHomePagerAdapter(viewList)
            photoWallThumbnailAdapter.setSelect(0)
        } catch (e: Exception) {
        }
        name.text = mainPageInfo.name
        titleName.text = mainPageInfo.name
        currentName = mainPageInfo.getName()
        // Unlike the network path, the VIP icon shows only for vipFlag "1", so a null flag hides
        // it.
        if ("1" == data.authFlag) {
            authenticationImg.visibility = View.VISIBLE
        } else {
            authenticationImg.visibility = View.GONE
        }
        if ("1" == data.vipFlag) {
            vipImg.visibility = View.VISIBLE
        } else {
            vipImg.visibility = View.GONE
        }
        // Preview has no privacy branch, so every personal field is shown.
        cityText.text = mainPageInfo.getLiveAddress()
        if ("男" == mainPageInfo.getSex()) {
            sexLayout.setBackgroundResource(R.drawable.n_flag6)
            sexIcon.setImageResource(R.mipmap.n_nan)
        } else {
            sexLayout.setBackgroundResource(R.drawable.n_flag2)
            sexIcon.setImageResource(R.mipmap.n_nv)
        }
        ageText.text = mineModel.convert(mainPageInfo.getBirthday())
        constellationText.text = if ("" == mainPageInfo.getBirthday()) "" else mineModel.getConstellation(mainPageInfo.getBirthday().toLong())
        val mainPageInfo1 = data.mainPageInfo
        Log.d("gfdyabhjsf",mainPageInfo1.lastImUpdateTime.toString())
        // Same 0-means-unknown rule as the network path.
        if (0L==mainPageInfo.getLastImUpdateTime()){
            onLineText.text = "保密"
        }else{
            val time = TimeUtils.fromTime2(mainPageInfo.getLastImUpdateTime(), System.currentTimeMillis())
            onLineText.text = time
        }
        if ("0" == mainPageInfo.llInfo || !isLatLon(mainPageInfo.getLlInfo())) {
            distanceText.text = "保密"
        } else {
            // Same coordinate handling and metre formatting as the network path, with the same
            // empty text at exactly 1000.
            val split = mainPageInfo.getLlInfo().split(",".toRegex()).toTypedArray()
            val distance: Float =
                GpsUtil.calculateDistance(TimeetPublic.getLatitude(), TimeetPublic.getLongitude(),split[0].toDouble(), split[1].toDouble())
            var km = ""
            km = if (distance < 1000) {
                distance.toInt().toString() + "m"
            } else if (distance > 1000) {
                val kilometres = distance / 1000
                String.format("%.1f", kilometres) + "km"
            } else {
                ""
            }
            distanceText.text = km
        }
        val introduction = mainPageInfo.getIntroduction()
        if ("" == introduction.trim { it <= ' ' }) {
            autographText.visibility=View.GONE
        } else {
            // The text is set without changing visibility, so the view keeps the visibility it has
            // in the layout.
            autographText.text = "签名：" + mainPageInfo.getIntroduction()
        }
        homeMessageRecyclerAdapter = HomeMessageRecyclerAdapter(this)
        // A three-column grid with vertical scrolling turned off, so the attribute grid does not
        // scroll on its own inside the outer NestedScrollView.
        messageRecyclerView.layoutManager=object :GridLayoutManager(this,3){
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        messageRecyclerView.adapter = homeMessageRecyclerAdapter
        val list: MutableList<HomeMessageBean> = ArrayList()
        if (mainPageInfo.getLikeType() != null && "" != mainPageInfo.getLikeType()) {
            val likeType: String = mainPageInfo.getLikeType()
            list.add(HomeMessageBean("喜欢类型", likeType))
        }
        if (mainPageInfo.getSeekRelation() != null && "" != mainPageInfo.getSeekRelation()) {
            val seekRelation: String = mainPageInfo.getSeekRelation()
            list.add(HomeMessageBean("寻求关系", seekRelation))
        }
        if (mainPageInfo.getGetAlone() != null && "" != mainPageInfo.getGetAlone()) {
            val getAlone: String = mainPageInfo.getGetAlone()
            list.add(HomeMessageBean("相处方式", getAlone))
        }
        if (mainPageInfo.getEducation() != null && "" != mainPageInfo.getEducation()) {
            val education: String = mainPageInfo.getEducation()
            list.add(HomeMessageBean("学历", education))
        }
        if (mainPageInfo.getEmotional() != null && "" != mainPageInfo.getEmotional()) {
            val emotional: String = mainPageInfo.getEmotional()
            list.add(HomeMessageBean("感情状态", emotional))
        }
        if (mainPageInfo.getChildren() != null && "" != mainPageInfo.getChildren()) {
            val children: String = mainPageInfo.getChildren()
            list.add(HomeMessageBean("孩子", children))
        }
        if (mainPageInfo.getFigure() != null && "" != mainPageInfo.getFigure()) {
            val figure: String = mainPageInfo.getFigure()
            list.add(HomeMessageBean("身材", figure))
        }
        if (mainPageInfo.getHeight() != null && "" != mainPageInfo.getHeight()) {
            val height: String = mainPageInfo.getHeight()
            list.add(HomeMessageBean("身高", height))
        }
        if (mainPageInfo.getWeight() != null && "" != mainPageInfo.getWeight()) {
            val weight: String = mainPageInfo.getWeight()
            list.add(HomeMessageBean("体重", weight))
        }
        // The same nine attributes are added in the same order as on the network path.
        homeMessageRecyclerAdapter.addData(list)
    }



}
