/*
 * Lets the signed-in user run a face-verification flow against a face photo: it shows the current
 * avatar, lets the user pick and upload a replacement, then verifies it. The shared
 * OpenConstruction.faceUrl carries the image URL throughout. initView seeds it from the profile's
 * headImg, a successful upload in onActivityResult overwrites it, and the auth button sends it
 * both when requesting the verify token and when saving the result through AuthModel.
 * Authentication is a chain of callbacks: a token request over Http, then RPVerify.start with that
 * token, then authModel.updateUserAuth, which runs only when the verification result code equals
 * AUDIT_PASS. On final success the screen posts a refresh event on EventBus and closes itself.
 */
package com.gardevex.yipaijihe.new_ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.security.realidentity.RPEventListener
import com.alibaba.security.realidentity.RPResult
import com.alibaba.security.realidentity.RPVerify
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.makeramen.roundedimageview.RoundedImageView
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.bean.AliRZBean
import com.gardevex.yipaijihe.message.EventMessage
import com.gardevex.yipaijihe.new_ui.model.AuthModel
import com.gardevex.yipaijihe.new_ui.util.UpFileUtils
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.BaseUrl
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.gardevex.yipaijihe.utils.ToastUtils

import de.greenrobot.event.EventBus

import org.json.JSONObject

import java.io.File

class SweetBoyAuthActivity2:BaseActivity(),View.OnClickListener{

    /**
     * Assigned in initView, which onCreate calls before any click can reach the auth callback that
     * uses it.
     */
    lateinit var authModel: AuthModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sweet_boy_auth2)

        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this,findViewById<LinearLayout>(R.id.titleBar))
        initView()
        initData()
    }

    private fun initView() {
        authModel = AuthModel(this)

        // Seeding faceUrl from the stored profile lets the user authenticate with the existing
        // avatar without picking a new picture.
        val mainPageInfo = getUserInformation().mainPageInfo
        OpenConstruction.faceUrl = mainPageInfo.headImg
        Glide.with(this).load(OpenConstruction.faceUrl).into(findViewById<RoundedImageView>(R.id.face))

        findViewById<ImageView>(R.id.back).setOnClickListener(this)
        findViewById<RoundedImageView>(R.id.face).setOnClickListener(this)
        findViewById<TextView>(R.id.authButton).setOnClickListener(this)
    }

    private fun initData(){

    }

    override fun onClick(v: View?) {

        // Each branch acts only when clickNext() returns true.
        when(v?.id){
            R.id.back->{
                if (clickNext())removeActivity()
            }
            R.id.authButton->{
                if (clickNext()){

                    showLoadingDialog("正在认证",false)
                    val map=HashMap<String,String>()
                    map["userId"]=getUserId_2()
                    map["imgUrl"]=OpenConstruction.faceUrl

                    // The token request carries the user id and the current faceUrl, so the token
                    // is issued for whichever image is on screen at the moment of the click.
                    Http(this,BaseUrl.getAliAuthToken(),map).post(object :Http.onResponse{
                        override fun OnResponse(response: String?) {

                            dismissLoadingDialog()

                            // An empty body only closes the loading dialog and shows nothing to
                            // the user.
                            if (TextUtils.isEmpty(response)) return

                            val mAliRZBean=Gson().fromJson(response,AliRZBean::class.java)

                            if (mAliRZBean!=null){
                                // The code is compared as the string "200"; any other value shows
                                // "token" followed by the server message.
                                if (TextUtils.equals(mAliRZBean.code,"200")){

                                    val data=mAliRZBean.data

                                    RPVerify.start(this@SweetBoyAuthActivity2,data.verifyToken,
                                        object : RPEventListener() {
                                            override fun onFinish(rpResult: RPResult, s: String, s1: String) {
                                                // Any result other than AUDIT_PASS ends in a toast
                                                // asking the user to replace the avatar with their
                                                // own photo, and nothing is saved.
                                                if (RPResult.AUDIT_PASS.code == rpResult.code) {//成功
                                                    // The face sent here is faceUrl, the same image
                                                    // the verify token was requested for.
                                                    authModel.updateUserAuth(OpenConstruction.faceUrl,object :
                                                        Http.onResponse {
                                                        override fun successAndAbnormal(response: String?) {

                                                            // In this callback only a code equal to the string
                                                            // "1030" counts as success; it toasts, posts the
                                                            // refresh event with an empty payload and closes the
                                                            // screen.
                                                            if (JSONObject(response).opt("code")=="1030"){

                                                                ToastUtils.toastCenter(this@SweetBoyAuthActivity2,"认证成功")
                                                                EventBus.getDefault().post(EventMessage(OpenConstruction.EVENT_REFRESH_MINE_DATA,""))
                                                                removeActivity()
                                                            }else{

                                                                // Otherwise the server message is shown with the
                                                                // prefix "auth", and only when it is non-empty.
                                                                val message=JSONObject(response).opt("message")
                                                                if (!TextUtils.isEmpty(message as CharSequence?)){

                                                                    ToastUtils.toastCenter(this@SweetBoyAuthActivity2,"auth"+message as String?)
                                                                }
                                                            }
                                                        }
                                                        // A normal response is also treated as success; it
                                                        // differs from the "1030" path only in posting the
                                                        // refresh event with the payload "100".
                                                        override fun OnResponse(response: String?) {

                                                            ToastUtils.toastCenter(this@SweetBoyAuthActivity2,"认证成功")
                                                            EventBus.getDefault().post(EventMessage(OpenConstruction.EVENT_REFRESH_MINE_DATA,"100"))
                                                            removeActivity()
                                                        }
                                                    })
                                                } else {
                                                    ToastUtils.toastCenter(this@SweetBoyAuthActivity2,"认证失败，请替换本人头像重新认证")
                                                }
                                            }
                                        })
                                }else{
                                    ToastUtils.toast(this@SweetBoyAuthActivity2,"token"+mAliRZBean.message)
                                }
                            }
                        }

                        // A failed token request is parsed as Http.MessageBean, and its message is
                        // shown after the dialog closes.
                        override fun successAndAbnormal(response: String?) {
                            dismissLoadingDialog()
                            val messageBean = Gson().fromJson(response, Http.MessageBean::class.java)
                            ToastUtils.toastCenter(this@SweetBoyAuthActivity2, messageBean.message)
                        }
                    })
                }
            }
            R.id.face->{
                if (clickNext()){

                    // The request code 996 must match the check in onActivityResult, or the picked
                    // image is never uploaded.
                    PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .enableCrop(true)// 是否裁剪 true or false
                        .compress(true)// 是否压缩 true or false
                        .minimumCompressSize(2048)// 小于该大小(KB)的图片不压缩
                        .showCropGrid(false)// 是否显示裁剪矩形网格 true or false
                        .rotateEnabled(false)
                        .forResult(996)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The result is matched only by request code. Because selection is SINGLE, only the first
        // item is used.
        if (requestCode==996){

            val selectList:List<LocalMedia> = PictureSelector.obtainMultipleResult(data)

            if (selectList.size>0){

                showLoadingDialog("上传中",false)

                val upLoadUtils= UpFileUtils()

                // androidQToPath is preferred when it is non-null, otherwise path is used. The
                // remote name comes from getFileName with the "userinfo" prefix and a "jpg"
                // extension.
                upLoadUtils.upSingleFile(this, File(if (selectList[0].androidQToPath==null)selectList[0].path else selectList[0].androidQToPath),
                    upLoadUtils.getFileName("userinfo", "jpg"),object :
                        UpFileUtils.UpSingleFileCallBack {
                        override fun success(url: String?) {

                            // Replacing faceUrl here makes the next auth click send the uploaded
                            // image. The URL is also saved under the key "nRegisterTempFace", and
                            // the avatar view is reloaded from it.
                            OpenConstruction.faceUrl=url!!
                            setAppKeyValue("nRegisterTempFace",url)
                            Glide.with(this@SweetBoyAuthActivity2).load(OpenConstruction.faceUrl).into(findViewById<RoundedImageView>(R.id.face))

                            dismissLoadingDialog()
                        }

                        // On failure faceUrl keeps its previous value, so authentication still
                        // uses the old image.
                        override fun failed() {
                            dismissLoadingDialog()
                        }
                    })
            }
        }


    }
}
