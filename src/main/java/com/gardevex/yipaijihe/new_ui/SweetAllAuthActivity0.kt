/*
 * Runs the first step of an authentication flow: the user picks one of two options, and then the
 * chosen type is sent to SweetAllAuthActivity1. Both initView and onClick read the user's sex from
 * getUserInformation() to decide which icons and texts to show. Tapping an option changes the
 * shared nextType field. The auth button reads that field to either show a toast or start the next
 * screen. The first selection also switches the layout from title mode to explanation mode.
 */
package com.gardevex.yipaijihe.new_ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.ToastUtils

class SweetAllAuthActivity0 : BaseActivity(), View.OnClickListener {

    /**
     * Holds the selected type as a string. "0" means nothing is chosen yet. For a user whose sex
     * is "女", body gives "3" and occupation gives "4". For every other user, car gives "2" and
     * house gives "1".
     */
    var nextType = "0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_sweet_girl_auth1)

        initView()
        initData()

    }

    /**
     * Only a sex value of "男" replaces the two layout icons with car and house. Every other value
     * keeps the icons from the layout and shows the display-only explanation text instead.
     */
    private fun initView() {
        var userInfo = getUserInformation()

        if (userInfo.mainPageInfo.sex == "男") {
            findViewById<ImageView>(R.id.authBody)
                .setImageResource(R.mipmap.n_auth_circle_car)
            findViewById<ImageView>(R.id.authOccupation)
                .setImageResource(R.mipmap.n_auth_circle_house)
            var auth_explain = findViewById<TextView>(R.id.typeText)
            auth_explain.text = "您在申请加入男神时，所提供的资料不会对外展示"
        } else {
            var auth_explain = findViewById<TextView>(R.id.typeText)
            auth_explain.text = "等待申请加入成功后，仅对外展示官方认证特殊标示"
        }

        findViewById<ImageView>(R.id.back).setOnClickListener(this)
        findViewById<ImageView>(R.id.authBody).setOnClickListener(this)
        findViewById<ImageView>(R.id.authOccupation).setOnClickListener(this)
        findViewById<TextView>(R.id.authButton).setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        // Each option tap repaints both icons, so exactly one of them shows its "_y" selected
        // variant.
        when (v?.id) {
            R.id.back -> {
                // Back closes the screen only when clickNext() returns true.
                if (clickNext()) {
                    removeActivity()
                }
            }
            R.id.authOccupation -> {
                // This check is true only on the first selection, because afterwards nextType is
                // "1" to "4". The title is hidden, the explanation is shown and the button gets a
                // new background once.
                if (nextType == "0") {
                    findViewById<LinearLayout>(R.id.titleLayout).visibility = View.GONE
                    findViewById<TextView>(R.id.explain).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.authButton).setBackgroundResource(R.drawable.vip_button2)
                }
                var userInfo = getUserInformation()
                var type = ""
                // This checks for "女", while initView checks for "男". A user with any other value
                // gets the non-"男" text at start, then the car and house branch here.
                if (userInfo.mainPageInfo.sex == "女") {
                    findViewById<TextView>(R.id.explain).text =
                        "需提交能证明职业的照片,您可以认证包括但不限于,空乘、主播、演员、模特、护士、白领、学生、教师、瑜伽教练、舞蹈老师等"
                    findViewById<ImageView>(R.id.authBody)
                        .setImageResource(R.mipmap.n_auth_circle_body)
                    findViewById<ImageView>(R.id.authOccupation)
                        .setImageResource(R.mipmap.n_auth_circle_occupation_y)
                    type = "4"
                } else {
                    findViewById<TextView>(R.id.explain).text =
                        "名下房产是您个人实力的表现,需提交一线城市房产大于150平米证明,或者二线及以外房产大于200平米证明,认证成功后可直接获得糖圈特殊身份标志"
                    findViewById<ImageView>(R.id.authBody)
                        .setImageResource(R.mipmap.n_auth_circle_car)
                    findViewById<ImageView>(R.id.authOccupation)
                        .setImageResource(R.mipmap.n_auth_circle_house_y)
                    type = "1"
                }
                // Tapping the other option later just overwrites the type. For example, occupation
                // followed by body leaves "3" for a "女" user.
                nextType = type
            }
            R.id.authBody -> {
                if (nextType == "0") {
                    findViewById<LinearLayout>(R.id.titleLayout).visibility = View.GONE
                    findViewById<TextView>(R.id.explain).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.authButton).setBackgroundResource(R.drawable.vip_button2)
                }
                var userInfo = getUserInformation()
                var type = ""
                if (userInfo.mainPageInfo.sex == "女") {
                    findViewById<TextView>(R.id.explain).text =
                        "身材是您个人魅力的体现,您可以通过以下方式进行认证,罩杯、腰围、臀围、腿长等"
                    findViewById<ImageView>(R.id.authBody)
                        .setImageResource(R.mipmap.n_auth_circle_body_y)
                    findViewById<ImageView>(R.id.authOccupation)
                        .setImageResource(R.mipmap.n_auth_circle_occupation)
                    type = "3"
                } else {
                    findViewById<TextView>(R.id.explain).text =
                        "名下豪车是您个人身份的象征，需提交您本人与豪车自拍照及行驶证，认证成功后可直接获得糖圈特殊身份标志"
                    findViewById<ImageView>(R.id.authBody)
                        .setImageResource(R.mipmap.n_auth_circle_car_y)
                    findViewById<ImageView>(R.id.authOccupation)
                        .setImageResource(R.mipmap.n_auth_circle_house)
                    type = "2"
                }
                nextType = type
            }
            R.id.authButton -> {
                // Both the empty-selection toast and navigation happen only when clickNext()
                // returns true.
                if(clickNext()) {
                    when (nextType) {
                        "0" -> {
                            ToastUtils.toast(this, "请选择认证类型")
                        }
                        else -> {
                            var intent = Intent(this, SweetAllAuthActivity1::class.java)
                            // The next screen receives the selected string, "1" to "4", under the
                            // "type" key.
                            intent.putExtra("type", nextType)
                            startActivity(intent)
                        }
                    }
                }
            }
        }
    }

    private fun initData() {


    }

}
