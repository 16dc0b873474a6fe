/*
 * Shows a verification hub with three rows: real-person check, video recording and the tangquan
 * application, each labeled from status codes in the user bean. onStart reloads the bean through
 * getUserInformation and paints each row's text and color. onClick gates navigation on the same
 * codes: it shows a toast and returns when a step is done, pending or blocked by an earlier step.
 * Event-bus messages change the real-person flag and label in place without a reload. The
 * videoOpenStatus flag blocks repeat launches of the video screen until onResume clears it.
 */
package com.gardevex.yipaijihe.new_ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.activity.Authentication1Activity
import com.gardevex.yipaijihe.message.EventMessage
import com.gardevex.yipaijihe.new_ui.bean.MinePageBean
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.gardevex.yipaijihe.utils.ToastUtils

import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

class AuthActivity : BaseActivity() ,View.OnClickListener{
    /**
     * Set in onStart and changed by onEvent. While it is null, the real row opens the first
     * verification screen and the video row asks for verification first.
     */
    var minePageBean: MinePageBean?=null
    /**
     * True from launching the video screen until the next onResume, so a second tap before then
     * sets no intent and starts nothing.
     */
    var videoOpenStatus=false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)
        initView()
        initData()
    }
    override fun onStart() {
        super.onStart()
        // Reloaded on every start, which replaces any flag onEvent changed with the freshly read
        // value. Codes outside the listed cases leave the label as the layout or an earlier pass
        // set it.
        minePageBean=getUserInformation()
        minePageBean?.let {
            when(it.authFlag){
                "0", "2"->{
                    findViewById<TextView>(R.id.authRealText).text="去认证"
                    findViewById<TextView>(R.id.authRealText).setTextColor(Color.parseColor("#FF4C4C"))
                }
                "1","3"->{
                    findViewById<TextView>(R.id.authRealText).text="已认证"
                    findViewById<TextView>(R.id.authRealText).setTextColor(Color.parseColor("#999999"))
                }
            }
        }
        // A null bean or an unlisted code matches no branch, so the video label is left unchanged.
        when(minePageBean?.videoStatus){ //0去录制 1待审核 2未通过 3、4已通过
            "0"->{
                findViewById<TextView>(R.id.authVideoText).text="去录制"
                findViewById<TextView>(R.id.authVideoText).setTextColor(Color.parseColor("#FF4C4C"))
            }
            "1"-> {
                findViewById<TextView>(R.id.authVideoText).text="待审核"
                findViewById<TextView>(R.id.authVideoText).setTextColor(Color.parseColor("#FF4C4C"))
            }
            "2"->{
                findViewById<TextView>(R.id.authVideoText).text="未通过"
                findViewById<TextView>(R.id.authVideoText).setTextColor(Color.parseColor("#FF4C4C"))
            }
            "3","4"->{
                findViewById<TextView>(R.id.authVideoText).text="已通过"
                findViewById<TextView>(R.id.authVideoText).setTextColor(Color.parseColor("#999999"))
            }
        }
        // A fresh local copy, not the field, supplies tangquanStatus here.
        val minePageBean=getUserInformation()
        when(minePageBean.tangquanStatus){//0未提交1审核中2未通过3已通过
            "0"->{
                findViewById<TextView>(R.id.authSweetCircleText).text="未提交"
                findViewById<TextView>(R.id.authSweetCircleText).setTextColor(Color.parseColor("#FF4C4C"))
            }
            "1"->{
                findViewById<TextView>(R.id.authSweetCircleText).text="审核中"
                findViewById<TextView>(R.id.authSweetCircleText).setTextColor(Color.parseColor("#999999"))
            }
            "2"->{
                findViewById<TextView>(R.id.authSweetCircleText).text="未通过"
                findViewById<TextView>(R.id.authSweetCircleText).setTextColor(Color.parseColor("#FF4C4C"))
            }
            "3"->{
                findViewById<TextView>(R.id.authSweetCircleText).text="已通过"
                findViewById<TextView>(R.id.authSweetCircleText).setTextColor(Color.parseColor("#999999"))
            }
        }
    }
    private fun initView() {
        StatusBarUtil.immersive(this)
        StatusBarUtil.darkMode(this,false)
        StatusBarUtil.setPaddingSmart(this,findViewById<ConstraintLayout>(R.id.titleLayout))
        // All four rows share this activity as their listener, and onClick tells them apart by
        // view id.
        findViewById<ImageView>(R.id.backButton).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.authReal).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.authVideo).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.sugarLayout).setOnClickListener(this)

        val minePageBean=getUserInformation()
        // Any sex value other than 男 falls to the 成为女神 label.
        if("男"==minePageBean.mainPageInfo.sex){
            findViewById<TextView>(R.id.sugarText).text="成为男神"
        }else{
            findViewById<TextView>(R.id.sugarText).text="成为女神"
        }
    }
    override fun onClick(v: View?) {
        // Nothing happens unless clickNext() returns true. Each branch either returns early after
        // a toast or leaves intent set for the single startActivity at the end.
        if(clickNext()){
            var intent:Intent?=null
            when(v?.id){
                findViewById<ImageView>(R.id.backButton).id->{
                    removeActivity()
                }
                findViewById<LinearLayout>(R.id.authReal).id->{
                    // Codes 1 and 3 block re-entry. Any other code, or a null bean, opens the
                    // first verification screen.
                    when(minePageBean?.authFlag){
                        "1","3"->{
                            ToastUtils.toast(this,"已认证")
                            return
                        }
                    }
                    intent= Intent(this,Authentication1Activity::class.java)
                }
                findViewById<LinearLayout>(R.id.authVideo).id->{
                    // Video recording requires authFlag 1 or 3, so a null bean also lands in this
                    // toast.
                    if(minePageBean?.authFlag!="1"&&minePageBean?.authFlag!="3"){
                        ToastUtils.toast(this,"请先进行真人认证")
                        return
                    }
                    when(minePageBean?.videoStatus){ //0去录制 1待审核 2未通过 3、4已通过
                        "1"-> {
                            ToastUtils.toast(this,"视频待审核")
                            return
                        }
                        "0","2","3","4"->{
                            // Two quick taps: the first sets the flag and the intent, and the
                            // second finds the flag true and leaves intent null. The loading
                            // dialog is dismissed after 1000 ms whether or not the new screen has
                            // appeared.
                            if(!videoOpenStatus){
                                videoOpenStatus=true
                                intent= Intent(this,AuthVideoActivity::class.java)
                                showLoadingDialog("加载中",false)
                                Handler().postDelayed({
                                    dismissLoadingDialog()
                                },1000)
                            }
                        }
                    }
                }
                findViewById<LinearLayout>(R.id.sugarLayout).id->{
                    val userInformation=getUserInformation()
                    // Reads tangquanFlag from a fresh copy, while the video gate below reads the
                    // field. Codes other than 0 to 3 set no intent.
                    when(userInformation.tangquanFlag){//0未提交1审核中2未通过3已通过
                        "1"->{
                            ToastUtils.toast(this,"审核中")
                            return
                        }
                        "3"->{
                            ToastUtils.toast(this,"已通过")
                            return
                        }
                        "0","2"->{
                            // Applying needs an approved video, code 3 or 4. Anything else,
                            // including a null bean, shows the sex-specific upload prompt and
                            // stops.
                            when(minePageBean?.videoStatus){ //0去录制 1待审核 2未通过 3、4已通过
                                "3","4"->{}
                                else->{
                                    if("男"==minePageBean?.mainPageInfo?.sex){
                                        ToastUtils.toast(this,"成为男神前情请先上传视频")
                                    }else{
                                        ToastUtils.toast(this,"成为女神前情请先上传视频")
                                    }
                                    return
                                }
                            }
                            intent= Intent(this,SweetAllAuthActivity0::class.java)
                        }
                    }
                }
            }
            // Still null after the back branch, an unmatched tangquan code or a repeat video tap,
            // so no screen starts.
            intent?.apply {
                startActivity(this)
            }
        }
    }

    /**
     * Delivered on the main thread, so the label updates below can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    override fun onEvent(eventMessage: EventMessage) {
        super.onEvent(eventMessage)
        when(eventMessage.code){
            OpenConstruction.EVENT_SETTING_AUTH_SUCCESS->{
                // Marks the field as verified so later taps on the real and video rows pass their
                // gates without a reload. The next onStart replaces it with whatever
                // getUserInformation returns.
                minePageBean?.authFlag="1"
                findViewById<TextView>(R.id.authRealText).text="已认证"
                findViewById<TextView>(R.id.authRealText).setTextColor(Color.parseColor("#999999"))
            }
            // Sets flag 3, which the click gates treat the same as 1: the real row toasts 已认证 and
            // the video row opens, while the label reads 待审核.
            2060->{
                findViewById<TextView>(R.id.authRealText).text="待审核"
                minePageBean?.authFlag="3"
                findViewById<TextView>(R.id.authRealText).setTextColor(Color.parseColor("#FF4C4C"))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Clearing here re-enables the video row after returning from the launched screen or any
        // other resume.
        videoOpenStatus=false
    }

    private fun initData() {}
}
