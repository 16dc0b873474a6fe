/*
 * Shows a horizontally paged photo viewer over the photo wall carried in the launching intent,
 * with a thumbnail strip below that stays in step with the main pager. The same photo list is
 * handed to both adapters; touch callbacks from the main adapter start a countdown, report the
 * viewed photo through MineModel.selectPhoto, and then rewrite that photo's ephemeralFlag and
 * refresh its item. A single nullable timer is the shared state: press handlers start it only when
 * it is null, and release, finish and onDestroy cancel it and set it back to null. Scroll and
 * thumbnail-click listeners keep the "n/total" title, the strip highlight and the two lists on the
 * same index.
 */
package com.gardevex.yipaijihe.new_ui

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.adapter.PhotoListSelectAdapter
import com.gardevex.yipaijihe.new_ui.adapter.SeePhotoListAdapter
import com.gardevex.yipaijihe.new_ui.bean.MinePageBean
import com.gardevex.yipaijihe.new_ui.model.MineModel
import com.gardevex.yipaijihe.new_ui.util.DialogUtil
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.StatusBarUtil

class SeePhotoListActivity : BaseActivity() {

    lateinit var photoListSeeAdapter: SeePhotoListAdapter
    lateinit var photoListSelectAdapter: PhotoListSelectAdapter
    private lateinit var mineModel: MineModel
    /**
     * The list's items are changed in place by the touch handlers, and the affected adapter is
     * then told to redraw that position.
     */
    lateinit var photoBean: List<MinePageBean.PhotoWallBean>
    lateinit var infoData: MinePageBean
    /**
     * Index to open at, read from the intent; 0 when the extra is missing or empty.
     */
    var mPosition: Int = 0
    var SEE_TIME: Long = 0
    /**
     * Non-null only while a countdown is running; the press and release handlers treat null as "no
     * countdown active".
     */
    var timer: CountDownTimer? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_see)
        mineModel = MineModel(this)
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(
            this,
            findViewById<ConstraintLayout>(R.id.title_bar)
        )
        findViewById<ImageView>(R.id.backButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                removeActivity()
            }
        })

        // The position arrives as a string extra, so "3" opens the viewer at index 3; a missing or
        // empty extra leaves mPosition at 0.
        if (!TextUtils.isEmpty(intent.getStringExtra("select_position"))) {
            mPosition = intent.getStringExtra("select_position").toString().toInt()
        }
        infoData = intent.getSerializableExtra("photo_wall_bean") as MinePageBean
        // Viewing time in milliseconds; VIP users get a longer countdown
        SEE_TIME = if (getUserInformation().vipFlag == "1") {
            6100
        } else {
            2100
        }
        photoBean = infoData.photoWall
        photoListSelectAdapter =
            PhotoListSelectAdapter(photoBean)
        photoListSeeAdapter = SeePhotoListAdapter(
            photoBean,
            SEE_TIME
        )
        // Counter is one-based, e.g. mPosition 2 with 10 photos shows "3/10".
        findViewById<TextView>(R.id.title_bar_tv).setText((mPosition.toInt() + 1).toString() + "/" + photoBean.size)
        // BaseQuickAdapter only delivers child clicks for view ids registered here, so the
        // listener below only ever sees become_vip_tv.
        photoListSeeAdapter.addChildClickViewIds(R.id.become_vip_tv)
        photoListSeeAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                if (view.id == R.id.become_vip_tv) {
                    val postionBean = photoBean.get(position)
                    // The VIP dialog opens only for a photo whose flag is "2"; other flag values
                    // ignore the tap.
                    if (postionBean.ephemeralFlag.equals("2")) {
                        DialogUtil(this@SeePhotoListActivity).showVipDialog()
                    }
                }
            }
        })
        photoListSeeAdapter.setOnDownTouchListener(object :
            SeePhotoListAdapter.OnListener {
            override fun onDownTouchDown(position: Int) {
                // The null check allows one countdown at a time: a second press while one is
                // running does nothing, and selectPhoto is requested only for the press that
                // starts the timer.
                if (timer == null) {
                    findViewById<TextView>(R.id.down_time).visibility = View.VISIBLE
                    timer = object : CountDownTimer(SEE_TIME, 1000) {

                        // Seconds are shown by integer division, so 6100 ms left shows 6 and 5100
                        // ms shows 5.
                        override fun onTick(millisUntilFinished: Long) {
                            findViewById<TextView>(R.id.down_time).text =
                                (millisUntilFinished / 1000).toString()
                        }

                        // When time runs out, the photo gets the same flag change as an early
                        // release. The timer is then cleared so that a later press can start a new
                        // countdown.
                        override fun onFinish() {
                            findViewById<TextView>(R.id.down_time).visibility = View.GONE
                            if (getUserInformation().vipFlag == "1") {
                                photoBean.get(position).ephemeralFlag = "3"
                            } else {
                                photoBean.get(position).ephemeralFlag = "2"
                            }
                            photoListSeeAdapter.notifyItemChanged(position)
                            timer!!.cancel()
                            if (timer != null) {
                                timer = null
                            }
                        }
                    }
                    // The timer starts before the selectPhoto request is sent, so the countdown
                    // does not wait for the server reply.
                    timer!!.start()
                    mineModel.selectPhoto(
                        photoBean.get(position).id.toString(),
                        object : MineModel.SelectPhotoCallBack {
                            override fun dataCall(data: Http.MessageBean) {
                                photoListSelectAdapter.notifyItemChanged(position)
                            }
                        })
                }
            }

            // Releasing after the countdown has finished finds timer null and returns. The flag is
            // therefore changed exactly once per press, by whichever comes first, the release or
            // onFinish.
            override fun onDownTouchUP(position: Int) {
                findViewById<TextView>(R.id.down_time).visibility = View.GONE
                if (timer == null) {
                    return
                }
                if (getUserInformation().vipFlag == "1") {
                    photoBean.get(position).ephemeralFlag = "3"
                } else {
                    photoBean.get(position).ephemeralFlag = "2"

                }
                photoListSeeAdapter.notifyItemChanged(position)
                timer!!.cancel()
                timer = null

            }

            // Unlike the press path there is no countdown here: the flag is written only inside
            // the selectPhoto callback, and it is the thumbnail adapter that gets refreshed.
            override fun onVideoIcon(posi: Int) {
                mineModel.selectPhoto(
                    photoBean.get(posi).id.toString(),
                    object : MineModel.SelectPhotoCallBack {
                        override fun dataCall(data: Http.MessageBean) {
                            if (getUserInformation().vipFlag == "1") {
                                photoBean.get(posi).ephemeralFlag = "3"
                            } else {
                                photoBean.get(posi).ephemeralFlag = "2"

                            }
                            photoListSelectAdapter.notifyItemChanged(posi)
                        }
                    })
            }
        })
        // Tapping a thumbnail updates the counter and highlight first, then animates the main
        // pager to the same index.
        photoListSelectAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                findViewById<TextView>(R.id.title_bar_tv).setText((position.toInt() + 1).toString() + "/" + photoBean.size)
                photoListSelectAdapter.setPositon(position)
                findViewById<RecyclerView>(R.id.photo_see_list).smoothScrollToPosition(position)


            }
        })

        // A horizontal layout with PagerSnapHelper makes the main list settle on one photo per
        // page; the snap helper and layoutManager are reused by the scroll listener to read the
        // current page.
        val layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.photo_see_list).setLayoutManager(layoutManager)
        findViewById<RecyclerView>(R.id.photo_see_list).setAdapter(photoListSeeAdapter)
        var snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(findViewById<RecyclerView>(R.id.photo_see_list))
        findViewById<RecyclerView>(R.id.photo_see_list).setItemViewCacheSize(-1)
        findViewById<RecyclerView>(R.id.photo_bottom_list).setLayoutManager(
            LinearLayoutManager(
                this,
                RecyclerView.HORIZONTAL,
                false
            )
        )
        findViewById<RecyclerView>(R.id.photo_bottom_list).setAdapter(photoListSelectAdapter)
        // Both callbacks run the same sync keyed on currentPostion. Title, strip scroll and
        // highlight change only when the snapped page index actually differs from the last one
        // seen.
        findViewById<RecyclerView>(R.id.photo_see_list).setOnScrollListener(object :
            RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The countdown text is hidden on every scroll-state change.
                findViewById<TextView>(R.id.down_time).visibility = View.GONE
                // Re-checking the snapped view once scrolling goes idle catches a settle that
                // onScrolled did not report as a new index.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val view: View? = snapHelper.findSnapView(layoutManager)
                    view?.let {
                        val postion = layoutManager?.getPosition(view)
                        if (currentPostion != postion) {
                            currentPostion = postion!!
                            findViewById<TextView>(R.id.title_bar_tv).setText(
                                (postion.toInt() + 1).toString() + "/" + photoBean.size
                            )
                            findViewById<RecyclerView>(R.id.photo_bottom_list).smoothScrollToPosition(
                                postion
                            )
                            photoListSelectAdapter.setPositon(postion!!)
                        }

                    }
                }
            }

            // Runs repeatedly during a drag, so the title and strip follow the page that is
            // nearest the snap point before the scroll settles.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val view: View? = snapHelper.findSnapView(layoutManager)
                view?.let {
                    val postion = layoutManager.getPosition(view)
                    if (currentPostion != postion) {
                        currentPostion = postion
                        findViewById<TextView>(R.id.title_bar_tv).setText(
                            (postion.toInt() + 1).toString() + "/" + photoBean.size
                        )
                        findViewById<RecyclerView>(R.id.photo_bottom_list).smoothScrollToPosition(
                            postion
                        )
                        photoListSelectAdapter.setPositon(postion)
                    }

                }

            }
        })
        // Initial sync runs after the listeners are attached; scrollToPosition jumps without
        // animation, so the viewer opens directly on the chosen photo.
        photoListSelectAdapter.setPositon(mPosition)
        findViewById<RecyclerView>(R.id.photo_bottom_list).scrollToPosition(mPosition)
        findViewById<RecyclerView>(R.id.photo_see_list).scrollToPosition(mPosition)

    }

    /**
     * Cancelling here stops a pending onFinish from changing flags and views after the activity is
     * gone.
     */
    override fun onDestroy() {
        timer?.cancel()
        timer = null
        super.onDestroy()
    }

    /**
     * Starts at -1 so that the first snapped page, including index 0, counts as a change and
     * triggers a sync.
     */
    private var currentPostion = -1
}
