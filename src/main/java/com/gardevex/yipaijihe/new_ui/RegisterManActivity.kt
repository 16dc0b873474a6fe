/*
 * Collects a new user's avatar, nickname, birthday and city, saves them as a profile, and then
 * moves on to the next screen. On creation it fills the city from location and requests a random
 * avatar and name. The two refresh buttons request new ones, and tapping the avatar opens a picker
 * whose result returns through onActivityResult and is uploaded. imgUrl is the shared slot that
 * both the random-avatar reply and the upload write and that submit reads. Submit validates the
 * form, fills postBean, posts it, and on the response calls getPay, which chooses between the home
 * screen and another data-filling screen.
 */
package com.gardevex.yipaijihe.new_ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.bean.RandomHeadName
import com.gardevex.yipaijihe.message.EventMessage
import com.gardevex.yipaijihe.modle.BaseModle
import com.gardevex.yipaijihe.modle.PerfectActivityModle
import com.gardevex.yipaijihe.new_ui.bean.MinePageBean
import com.gardevex.yipaijihe.new_ui.bean.UserInformationBean
import com.gardevex.yipaijihe.new_ui.model.DataFillingModel
import com.gardevex.yipaijihe.new_ui.model.MineModel
import com.gardevex.yipaijihe.new_ui.model.NearPeopleFragmentModel
import com.gardevex.yipaijihe.new_ui.util.TimeUtils
import com.gardevex.yipaijihe.new_ui.util.UpFileUtils
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.BaseUrl
import com.gardevex.yipaijihe.utils.BitmapUtil
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.PicturlUtil
import com.gardevex.yipaijihe.utils.ToastUtils
import de.greenrobot.event.EventBus
import java.io.File

class RegisterManActivity : BaseActivity() {

    lateinit var model:NearPeopleFragmentModel
    lateinit var mineModel:MineModel
    private lateinit var dataFillingActivity1Model: DataFillingModel
    private lateinit var perfectActivityModel: PerfectActivityModle
    /**
     * Empty until a random-avatar reply or a finished upload sets it; whichever of the two arrives
     * last wins, and submit will not proceed while it is empty.
     */
    var imgUrl = ""
    /**
     * Created once in onCreate with the current user id; each submit refills its detail, so
     * repeated submits resend the same object with the latest field values.
     */
    private lateinit var postBean: UserInformationBean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_man)
        model = NearPeopleFragmentModel(this)
        mineModel = MineModel(this)

        postBean = UserInformationBean()
        postBean.setUserId(getUserId_2())
        initView()
        // Runs after initView so the models and click handlers exist; getHeadrName with "3" is the
        // startup request, and its reply can fill both the avatar and the name.
        getCity()
        getHeadrName("3")
    }

    private fun initView() {
        removeActivity("StartAppActivity")
        dataFillingActivity1Model= DataFillingModel(this)
        perfectActivityModel= PerfectActivityModle(this)

        // Both refresh buttons reuse getHeadrName with different type codes; the reply handler
        // applies whatever image URL and name come back, so a reply may also replace the field the
        // user did not tap.
        findViewById<ImageView>(R.id.iv_change_header).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getHeadrName("1")
            }
        })
        findViewById<ImageView>(R.id.iv_change_name).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getHeadrName("2")

            }

        })
        findViewById<TextView>(R.id.tv_birthday).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                dataFillingActivity1Model.selectData(object : DataFillingModel.selectDateCallBack {
                    override fun select(date: String) {
                        TimeUtils.toTimeStamp2(date)
                        // Only the displayed date text matters; submit converts this text to a
                        // timestamp again when it builds the request.
                        findViewById<TextView>(R.id.tv_birthday).setText(date)
                    }

                })
            }


        } )
        findViewById<TextView>(R.id.tv_city).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                perfectActivityModel.selectAddressOrg(object : PerfectActivityModle.addressCallBack {
                    override fun call(provice: String, city: String) {
                        // Shows just the city, while getCity writes province and city joined by
                        // four spaces; submit sends whichever text is on screen as the live
                        // address.
                        findViewById<TextView>(R.id.tv_city).setText(city.toString())
                    }
                })
            }
        })
        findViewById<ImageView>(R.id.iv_header).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The selection comes back in onActivityResult, which uploads the first chosen
                // image.
                PicturlUtil.selectPicter(this@RegisterManActivity, ArrayList(), 1)

            }
        })
        findViewById<TextView>(R.id.tv_submit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Checks run in the order avatar, nickname, birthday, city; the first empty one
                // shows its prompt and ends the tap, so at most one prompt appears per tap.
                if (imgUrl == null || imgUrl == "") {
                    ToastUtils.toast(this@RegisterManActivity, "请选择头像")
                    return


                }
                if (findViewById<EditText>(R.id.et_name).text.toString() == null || findViewById<EditText>(
                        R.id.et_name
                    ).text.toString() == ""
                ) {
                    ToastUtils.toast(this@RegisterManActivity, "请输入昵称")
                    return
                }
                if (findViewById<TextView>(R.id.tv_birthday).text.toString() == null || findViewById<TextView>(
                        R.id.tv_birthday
                    ).getText().toString() == ""
                ) {
                    ToastUtils.toast(this@RegisterManActivity, "请选择生日")
                    return
                }
                if (findViewById<TextView>(R.id.tv_city).text.toString() == null || findViewById<TextView>(
                        R.id.tv_city
                    ).getText().toString() == ""
                ) {
                    ToastUtils.toast(this@RegisterManActivity, "请选择城市")
                    return
                }
                // The detail object is created only on the first submit and then reused, with each
                // field overwritten below.
                if (postBean.getUserDetail() == null) {
                    postBean.setUserDetail(UserInformationBean.UserDetailBean())
                }
                postBean.getUserDetail().setHeadImg(imgUrl)
                postBean.getUserDetail().setName(findViewById<EditText>(R.id.et_name).text.toString())
                postBean.getUserDetail().setBirthday(TimeUtils.toTimeStamp2(findViewById<TextView>(R.id.tv_birthday).getText().toString()))
                postBean.getUserDetail().setLiveAddress(findViewById<TextView>(R.id.tv_city).getText().toString())
                // Sex is fixed here rather than read from the form.
                postBean.getUserDetail().setSex("男")
                postBean.setOriginType("YingYongBao")
                // Channel code and agent name are copied only when the lookup does not return the
                // "nNull" marker; otherwise those fields stay unset.
                var appKeyValue = mainApplication.getAppKeyValue("nChannelCode")
                if ("nNull" != appKeyValue) {
                    postBean.setChannelCode(appKeyValue)
                }
                appKeyValue = getAppKeyValue("nAgentName")
                if ("nNull" != appKeyValue) {
                    postBean.setAgentName(appKeyValue)
                }


                // Posts the whole bean as JSON; on OnResponse it broadcasts event 2049 and
                // continues to getPay, which picks the next screen.
                Http(this@RegisterManActivity, BaseUrl.saveMyInfo(), Gson().toJson(postBean)).post(object :
                    Http.onResponse {
                    override fun OnResponse(response: String?) {
                        EventBus.getDefault().post(EventMessage(2049, "保存资料成功"))
                        getPay()
                    }

                })

            }
        })


    }

    fun getCity() {
        model.getProiceCity(this, object : BaseModle.LocationCityCallBack{
            override fun success(provice: String, city: String) {
                // Joins province and city with four spaces; the fail branch does nothing, so the
                // city view keeps whatever text it already had.
                findViewById<TextView>(R.id.tv_city).setText(provice+"    "+city)
            }

            override fun fail() {
            }
        })
    }

    // Back navigation is disabled on this screen
    override fun onBackPressed() {
    }

    fun getPay() {
        // Asks the server for the ticket flag, and the callback that fires picks the route:
        // OnResponse loads the user's page data and then opens HomeActivity with a fade, while
        // successAndAbnormal opens DataFillingActivity09 directly.
        Http(this, BaseUrl.getUserTicketFlag()).post(object : Http.onResponse {
            override fun OnResponse(response: String) {
                var userId_2 = getUserId_2()
                mineModel.getMineDataOfMe("", userId_2, object : MineModel.MinePageDataCall {
                    override fun dataCall(data: MinePageBean) {
                        // Navigation waits for getMineDataOfMe to return, but the returned data is
                        // not read here.
                        startActivity(Intent(this@RegisterManActivity, HomeActivity::class.java))
                        overridePendingTransition(
                            android.R.anim.fade_in,
                            android.R.anim.fade_out
                        )

                    }
                })

            }

            override fun successAndAbnormal(response: String?) {
                startActivity(Intent(this@RegisterManActivity, DataFillingActivity09::class.java))
            }
        }

        )
    }

    fun getHeadrName(type: String) {
        // The type code is the only request field, so the body is a one-key JSON object such as
        // {"type":"2"}.
        var map: LinkedHashMap<String, String> = LinkedHashMap<String, String>()
        map.put("type", type)
        Http(this, BaseUrl.getRandomHeadOrName(), Gson().toJson(map)).post(object : Http.onResponse {
            override fun OnResponse(response: String?) {
                var bean = Gson().fromJson(response, RandomHeadName::class.java)
                // Each part of the reply is applied on its own: a non-null image URL updates both
                // the header view and imgUrl, and a non-null name replaces the nickname text. A
                // reply with only a name therefore leaves the current avatar in place.
                if (bean.getData() != null) {
                    if (bean.getData().getImgUrl() != null) {
                        BitmapUtil.showRadiusImage(this@RegisterManActivity, bean.getData().getImgUrl(), 80, findViewById<ImageView>(R.id.iv_header))
                        imgUrl = bean.getData().getImgUrl()

                    }
                    if (bean.getData().getName() != null) {
                        findViewById<EditText>(R.id.et_name).setText(bean.getData().getName())
                    }
                }


            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 188 is the request code of the picture selector
        if (requestCode == 188) {
            // Only the first selected image is used; an empty result leaves the avatar unchanged
            // and shows no dialog.
            var images = PictureSelector.obtainMultipleResult(data)
            if (images.size > 0) {
                // The dialog is closed in both success and failed, so both upload outcomes dismiss
                // it.
                showLoadingDialog("上传中",false)
                var upFileUtils = UpFileUtils()
                upFileUtils.upSingleFile(
                    this@RegisterManActivity,
                    File(images.get(0).androidQToPath),
                    upFileUtils.getFileName("userinfo", "jpg"),
                    object : UpFileUtils.UpSingleFileCallBack {
                        override fun success(url: String?) {
                            dismissLoadingDialog()
                            // A null URL keeps the previous imgUrl, so submit still uses the
                            // earlier avatar, or stops at the avatar prompt if there was none.
                            if (url != null) {
                            imgUrl = url
                                BitmapUtil.showRadiusImage(
                                    applicationContext,
                                    url,
                                    80,
                                    findViewById<ImageView>(R.id.iv_header)
                                )
                            }
                        }

                        // A failed upload only closes the dialog; imgUrl and the header image keep
                        // their previous values.
                        override fun failed() {
                            dismissLoadingDialog()
                        }

                    })

            }

        }
    }


}
