/*
 * Shows the signed-in user's photo wall as a three-column grid and lets them add, view, delete and
 * set the visibility of its items. MineModel loads the list into PhotoWallDetailAdapter, and this
 * activity receives the adapter's click callbacks. Adding an item runs a permission check, then
 * PictureSelector, then onActivityResult, which uploads the file through UpFileUtils, registers
 * the returned URL with model.upPhotoWall and reloads the grid. The fields model,
 * photoWallDetailAdapter and isOpenPhoto are shared by every path, so onCreate must set model and
 * build the adapter before the first load. Successful changes are announced on EventBus for other
 * screens.
 */
package com.gardevex.yipaijihe.new_ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.permissionx.guolindev.PermissionX
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.activity.MinePhotoWallActivity
import com.gardevex.yipaijihe.bean.MyInforBean
import com.gardevex.yipaijihe.message.EventMessage
import com.gardevex.yipaijihe.new_ui.adapter.PhotoWallDetailAdapter
import com.gardevex.yipaijihe.new_ui.bean.MinePhotoBean
import com.gardevex.yipaijihe.new_ui.model.MineModel
import com.gardevex.yipaijihe.new_ui.util.DialogUtil
import com.gardevex.yipaijihe.new_ui.util.UpFileUtils
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.BaseUrl
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.gardevex.yipaijihe.utils.ToastUtils
import com.thirdgoddess.tnt.view.DipPx

import de.greenrobot.event.EventBus

import java.io.File
import java.io.Serializable
import java.util.HashMap

class PhotoWallActivity :BaseActivity(), View.OnClickListener, PhotoWallDetailAdapter.OnClick{

    /**
     * Current visibility setting of the wall. It is read from the launching intent, handed to the
     * permission dialog, and replaced after the server accepts a new status.
     */
    lateinit var isOpenPhoto: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_wall)
        StatusBarUtil.immersive(this)
        val pageContext = this as Context
        StatusBarUtil.setPaddingSmart(pageContext,findViewById<LinearLayout>(R.id.title_bar))

        // model must exist before initData runs, and initView must create the adapter that
        // initData's callback fills, so these four steps keep this order.
        model= MineModel(pageContext)
        // getStringExtra may return null, and Kotlin's nullable toString turns that into the text
        // "null", so isOpenPhoto is never left uninitialised.
        isOpenPhoto=intent.getStringExtra("isOpenPhoto").toString()
        initView()
        initData()
    }

    /**
     * Reloads whenever the screen returns, for example from the viewer or the picker. On first
     * start, onCreate and onResume both request the wall.
     */
    override fun onResume() {
        super.onResume()
        initData()
    }

    /**
     * Clears the adapter only after a response arrives, so old items stay visible while loading
     * and on failure; refreshData instead clears before the request.
     */
    private fun initData() {
        model.getMinePhotoWall(object : Http.onResponse{
            override fun OnResponse(response: String?) {
                val bean=Gson().fromJson(response,MinePhotoBean::class.java)
                photoWallDetailAdapter.clearData()
                photoWallDetailAdapter.addData(bean.data)
            }

            // On an abnormal response only a toast is shown and the grid keeps its current items.
            override fun successAndAbnormal(response: String?) {
                ToastUtils.toast(this@PhotoWallActivity,"加载失败")
            }
        })
    }

    lateinit var photoWallDetailAdapter:PhotoWallDetailAdapter
    lateinit var model: MineModel
    /**
     * Wires the back button, the grid and the visibility button. It creates the adapter that
     * initData, refreshData and the click handlers all use.
     */
    private fun initView() {
        findViewById<ImageView>(R.id.back).setOnClickListener(this)

        //图片高度
        val imageHeight= ((OpenConstruction.screenWidth- DipPx.dipGoPx(this, 36f))/3* 1.33).toInt()



        photoWallDetailAdapter=
            PhotoWallDetailAdapter(
                imageHeight,
                this
            )
        // The span count of 3 must match the divisor of 3 used for imageHeight, or cells and
        // images will not line up.
        findViewById<RecyclerView>(R.id.photoWallRecyclerView).layoutManager= GridLayoutManager(this,3)
        findViewById<RecyclerView>(R.id.photoWallRecyclerView).adapter=photoWallDetailAdapter
        photoWallDetailAdapter.setOnClick(this)

        findViewById<TextView>(R.id.photo_authority).setOnClickListener{
            // The dialog gets the current isOpenPhoto to show the existing choice. The status it
            // returns is sent as the "status" form field, and isOpenPhoto is updated only in the
            // success callback.
            DialogUtil(this).showPhotoAuthority(isOpenPhoto,object : DialogUtil.AuthorityCallBack{
                override fun onClick(status: String) {
                    val map= HashMap<String,String>()
                    map["status"]=status
                    Http(this@PhotoWallActivity,BaseUrl.updateUserPhotoWallOpenStatus(),map).post(object :Http.onResponse{
                        override fun OnResponse(response: String?) {
                            EventBus.getDefault().post(EventMessage(2049,"设置相册权限成功"))
                            ToastUtils.toastCenter(this@PhotoWallActivity,"设置成功")
                            isOpenPhoto=status
                        }
                    })
                }
            })
        }
    }

    override fun onClick(v: View?) {
        // The back action runs only when clickNext() returns true.
        if (clickNext()){
            when(v?.id){
                R.id.back->{
                    removeActivity()
                }
            }
        }
    }


    /**
     * Long press deletes a real item after confirmation; on the empty cell it does nothing. If
     * data is null, the id sent is the text "null".
     */
    override fun onItemLongClickListener(isEmpty: Boolean, position: Int, data: MinePhotoBean.DataBean?) {
        if (!isEmpty){
            DialogUtil(this).showConfirmDialog("确定删除这张照片或视频吗？",null,null,object :DialogUtil.OnConfirmClickListener{
                override fun determine(): Boolean {
                    showLoadingDialog("正在删除",false)
                    // Each outcome of the delete request dismisses the loading dialog. Only
                    // success reloads the grid and posts the 2049 event.
                    model.deletePhotoWall(data?.id.toString(),object : Http.onResponse{
                        override fun OnResponse(response: String?) {
                            refreshData()
                            ToastUtils.toast(this@PhotoWallActivity,"删除成功")

                            EventBus.getDefault().post(EventMessage(2049,"删除成功"))
                            dismissLoadingDialog()
                        }

                        override fun successAndAbnormal(response: String?) {
                            ToastUtils.toast(this@PhotoWallActivity,"删除失败")
                            dismissLoadingDialog()
                        }

                        override fun onFailure() {
                            dismissLoadingDialog()
                        }
                    })

                    return true
                }

                override fun cancel(): Boolean {
                    return true
                }

            })
        }
    }

    //相册点击
    override fun onItemClickListener(isEmpty: Boolean, position: Int, data: MinePhotoBean.DataBean?){
        // The empty cell opens a bottom sheet. The when below matches the item label text, so
        // labels here and there must stay identical; "取消" matches no branch and only closes the
        // sheet.
        if (isEmpty){
            val dialogUtil = DialogUtil(this)
            val data= mutableListOf<DialogUtil.BottomSelectBean>()
            data.add(DialogUtil.BottomSelectBean("选择照片"))
            data.add(DialogUtil.BottomSelectBean("选择视频"))
            data.add(DialogUtil.BottomSelectBean("取消", Color.parseColor("#FFFFFF")))
            dialogUtil.showBottomSelectDialog(data,object : DialogUtil.BottomDialogClick{
                override fun onClick(item: String): Boolean {
                    when (item) {
                        "选择照片" -> {
                            selectImage()
                        }
                        "选择视频" -> {
                            selectVideo()
                        }
                    }
                    return true
                }
            })
        }else{
            //查看大图
            val newlist= mutableListOf<MyInforBean.PhotoWall>()
            // Copies every adapter item into MyInforBean.PhotoWall in the same order, so the
            // position passed to the viewer points at the tapped item.
            for (i in  0 until photoWallDetailAdapter.getAdapterData().size){
                newlist.add(MyInforBean.PhotoWall(
                    photoWallDetailAdapter.getAdapterData()[i].auth,
                    photoWallDetailAdapter.getAdapterData()[i].id,
                    photoWallDetailAdapter.getAdapterData()[i].imgUrl,
                    photoWallDetailAdapter.getAdapterData()[i].type,
                    photoWallDetailAdapter.getAdapterData()[i].status,
                    photoWallDetailAdapter.getAdapterData()[i].ephemeralFlag
                ))
            }

            val intent= Intent(this, MinePhotoWallActivity::class.java)
            // mutableListOf returns an ArrayList, which is Serializable, so the cast lets the list
            // travel as an intent extra.
            intent.putExtra("data",newlist as Serializable)
            intent.putExtra("position",position)
            intent.flags= Intent.FLAG_ACTIVITY_NEW_TASK
            this.startActivity(intent)
        }
    }

    /**
     * Empties the grid first and then reloads it. It is used after a delete or an upload, so
     * removed items disappear at once.
     */
    private fun refreshData() {
        photoWallDetailAdapter.clearData()
        model.getMinePhotoWall(object : Http.onResponse{
            override fun OnResponse(response: String?) {
                val bean=Gson().fromJson(response,MinePhotoBean::class.java)
                photoWallDetailAdapter.addData(bean.data)
            }

            override fun successAndAbnormal(response: String?) {
                ToastUtils.toast(this@PhotoWallActivity,"加载失败")
            }
        })
    }

    /**
     * Handles the two picker results: 1005 comes from selectImage and 1010 from selectVideo. Only
     * the first selected file is used. The try block covers only work done before this method
     * returns, not the later upload callbacks.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            if (requestCode == 1005) {
                val result = PictureSelector.obtainMultipleResult(data)
                // If the result list is empty, no loading dialog is shown and nothing is uploaded.
                if (result.size>0){
                    showLoadingDialog("上传中",false)
                    val upFileUtils= UpFileUtils()
                    // Uses androidQToPath unless it is null or the literal text "null", and
                    // otherwise falls back to path. The video branch below applies the same rule
                    // in one condition.
                    val path=if (result[0].androidQToPath!=null){
                        if (result[0].androidQToPath=="null"){
                            result[0].path
                        }else{
                            result[0].androidQToPath
                        }
                    }else{
                        result[0].path
                    }

                    // The upload is stored under a name from getFileName with the jpg extension.
                    // On success, the returned URL is registered as type "1", the image type here.
                    upFileUtils.upSingleFile(this,File(path),upFileUtils.getFileName("photowall","jpg"),object :UpFileUtils.UpSingleFileCallBack{
                        override fun failed() {
                            dismissLoadingDialog()
                            ToastUtils.toast(this@PhotoWallActivity,"上传失败")
                        }

                        override fun success(url: String?) {
                            model.upPhotoWall("1",url!!,object : Http.onResponse{
                                override fun OnResponse(response: String?) {
                                    dismissLoadingDialog()
                                    EventBus.getDefault().post(EventMessage(2049,"上传照片成功"))
                                    ToastUtils.toast(this@PhotoWallActivity,"上传成功")
                                    refreshData()
                                }

                                // An abnormal answer still dismisses the dialog and reloads the
                                // grid, but shows no toast and posts no event.
                                override fun successAndAbnormal(response: String?) {
                                    dismissLoadingDialog()
                                    refreshData()
                                }

                                override fun onFailure() {
                                    dismissLoadingDialog()
                                }
                            })
                        }

                    })

                }

            }

            if (requestCode == 1010) {
                val result = PictureSelector.obtainMultipleResult(data)
                if (result.size>0){
                    showLoadingDialog("上传中",false)
                    val upFileUtils= UpFileUtils()
                    // Fall back to the plain path when no Android Q copy exists
                    val path=if (result[0].androidQToPath!=null && result[0].androidQToPath!="null"){
                        result[0].androidQToPath
                    }else{
                        result[0].path
                    }

                    // Same flow as the image branch, but with the mp4 extension and type "2" when
                    // registering the URL.
                    upFileUtils.upSingleFile(this,File(path),upFileUtils.getFileName("photowall","mp4"),object :UpFileUtils.UpSingleFileCallBack{
                        override fun failed() {
                            dismissLoadingDialog()
                            ToastUtils.toast(this@PhotoWallActivity,"上传失败")
                        }

                        override fun success(url: String?) {
                            model.upPhotoWall("2",url!!,object : Http.onResponse{
                                override fun OnResponse(response: String?) {
                                    dismissLoadingDialog()
                                    EventBus.getDefault().post(EventMessage(2049,"上传视频成功"))
                                    ToastUtils.toast(this@PhotoWallActivity,"上传成功")
                                    refreshData()
                                }

                                override fun successAndAbnormal(response: String?) {
                                    dismissLoadingDialog()
                                    refreshData()
                                }

                                override fun onFailure() {
                                    dismissLoadingDialog()
                                }
                            })
                        }

                    })
                }
            }
        }catch (e:Exception){
            // Any exception thrown here is printed and the loading dialog is closed, so it cannot
            // stay on screen after a synchronous failure.
            e.printStackTrace()
            dismissLoadingDialog()
        }
    }


    //选择相册图片
    fun selectImage(){
        // Storage and camera permissions must all be granted before the gallery opens. Permanently
        // denied ones lead to a dialog pointing to app settings.
        PermissionX.init(this).permissions("android.permission.READ_EXTERNAL_STORAGE","android.permission.WRITE_EXTERNAL_STORAGE","android.permission.CAMERA")
            .onForwardToSettings{scope, deniedList ->
                scope.showForwardToSettingsDialog(deniedList, "您需要去应用程序设置当中手动开启权限", "我已明白")
            }
            //结果回调
            .request{allGranted,grantedList,deniedList->
                //是否全部授予了权限，true表示全部授予了
                if (allGranted){
                    // Opens an image-only gallery with cropping, compression and rotation off. The
                    // result returns to onActivityResult under 1005.
                    PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(1)
                        .enableCrop(false)// 是否裁剪 true or false
                        .compress(false) // 是否压缩 true or false
                        .showCropGrid(false)
                        .rotateEnabled(false)
                        .forResult(1005)
                }else{
                    // If any permission is missing, only this toast is shown and no picker opens.
                    ToastUtils.toastCenter(this,"允许权限后才能使用")
                }
            }
    }

    //选择视频
    fun selectVideo(){
        // Requests the same permissions as selectImage, with the same settings-dialog and denial
        // handling.
        PermissionX.init(this).permissions("android.permission.READ_EXTERNAL_STORAGE","android.permission.WRITE_EXTERNAL_STORAGE","android.permission.CAMERA")
            .onForwardToSettings{scope, deniedList ->
                scope.showForwardToSettingsDialog(deniedList, "您需要去应用程序设置当中手动开启权限", "我已明白")
            }
            //结果回调
            .request{allGranted,grantedList,deniedList->
                //是否全部授予了权限，true表示全部授予了
                if (allGranted){
                    // Opens a video-only gallery limited to one selection and 60-second videos.
                    // The result returns to onActivityResult under 1010.
                    PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofVideo())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .videoMaxSecond(60)// 查询多少秒以内的视频 int
                        .selectionMode(2)
                        .enableCrop(false)// 是否裁剪 true or false
                        .compress(false) // 是否压缩 true or false
                        .showCropGrid(false)
                        .rotateEnabled(false)
                        .previewVideo(true)
                        .maxSelectNum(1)
                        .imageSpanCount(3)// 每行显示个数 int
                        .forResult(1010)
                }else{
                    ToastUtils.toastCenter(this,"允许权限后才能使用")
                }
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // On every destroy, posts OpenConstruction.EVENT_REFRESH_MINE_DATA with "1000", so
        // EventBus subscribers can refresh their own data even if nothing changed.
        EventBus.getDefault().post(EventMessage(OpenConstruction.EVENT_REFRESH_MINE_DATA,"1000"))
    }
}
