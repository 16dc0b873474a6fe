/*
 * Records a short authentication video with the front or back camera, or lets the user pick one
 * from the gallery and upload it. onStart opens a camera and adds a CameraPreview, and onStop
 * stops any recording and releases the camera, so the camera is held only while the screen is
 * visible. Tapping record unlocks the camera, starts a MediaRecorder and posts a MyRunnable whose
 * call callback updates the duration label and whose finish callback stops the recorder. Clips of
 * 6000 ms or more go on to RecordPreviewActivity, and shorter ones are rejected. recordStatus
 * blocks gallery picks and camera switches while recording, and gallery results are uploaded with
 * UpFileUtils, then reported through AuthModel.
 */
package com.gardevex.yipaijihe.new_ui

import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Camera
import android.media.CamcorderProfile
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View

import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.message.EventMessage
import com.gardevex.yipaijihe.new_ui.model.AuthModel
import com.gardevex.yipaijihe.new_ui.util.MyRunnable
import com.gardevex.yipaijihe.new_ui.util.UpFileUtils
import com.gardevex.yipaijihe.new_ui.view.CameraPreview
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.MediaUtils
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.gardevex.yipaijihe.utils.ToastUtils

import de.greenrobot.event.EventBus
import kotlinx.android.synthetic.main.activity_auth_video.*

import java.io.File

/**
 * 视频认证 录制
 */
class AuthVideoActivity: BaseActivity(), View.OnClickListener{
    /**
     * Absolute path of the current recording, set when recording starts. It is used for the
     * media-scanner broadcasts and sent as the "path" extra to RecordPreviewActivity.
     */
    private var path = ""

    var camera: Camera? = null

    var cameraPreview: CameraPreview? = null

    var mediaRecorder: MediaRecorder? = null

    /**
     * timeHandler and myRunnable are only assigned when a recording starts; every use in onStop
     * and onClick is inside a recordStatus check, so they are set by then.
     */
    lateinit var recordHandler: Handler
    lateinit var timeHandler: Handler
    lateinit var myRunnable: MyRunnable

    lateinit var authModel: AuthModel

    /**
     * Picks the front camera in openCamera and an orientation hint of 270 instead of 90 for the
     * recording.
     */
    private var isFront = true

    /**
     * True from the start of a recording until finish, its catch block or onStop clears it.
     */
    private var recordStatus = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth_video)
        authModel = AuthModel(this)

        initView()

        initData()
    }

    override fun onStop() {
        super.onStop()
        if (recordStatus) {
            timeHandler.removeCallbacks(myRunnable)
            myRunnable.continueStatus = false
            try {
                // MediaRecorder.stop throws a RuntimeException when no valid data was recorded;
                // swallowing it still lets release and lock run.
                mediaRecorder?.stop()
            } catch (e: java.lang.Exception) {}
            mediaRecorder?.release()
            // Takes the camera back after the unlock done before recording, so it can be released
            // below.
            camera?.lock()
            recordStatus = false
        }
        // The preview is removed here because onStart's openCamera adds a new one; otherwise
        // previews would pile up in the container.
        cameraPreviewView.removeView(cameraPreview)
        camera?.release()
        camera = null
    }

    private fun initData() {

    }

    private fun initView() {
        StatusBarUtil.immersive(this)

        // Posted so it runs after layout, when the height is known; width becomes height × 9/16,
        // e.g. 1600 px tall gives 900 px wide.
        cameraPreviewView.post{
            (cameraPreviewView.height.toFloat() / 16 * 9).let {
                cameraPreviewView.layoutParams.width = it.toInt()
                // Setting layoutParams again makes the view apply the changed width.
                cameraPreviewView.layoutParams = cameraPreviewView.layoutParams
            }
        }

        recording.setOnClickListener(this)
        upVideoLayout.setOnClickListener(this)
        switchCamera.setOnClickListener(this)
    }

    override fun onStart() {
        super.onStart()

        openCamera()

        recordingDuration.text = "00:00"
    }

    fun openCamera() {
        // When the feature is missing, camera stays null, no preview is added, and the nullable
        // calls elsewhere do nothing.
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            if (isFront) camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT) else camera = Camera.open()
            cameraPreview = CameraPreview(this, camera!!)
            cameraPreviewView.addView(cameraPreview)
            this.camera!!.startPreview()

            // Starts the repeating focus loop, which keeps running while camera is non-null.
            autoFocus()
        }
    }

    override fun onClick(v: View?) {
        if (clickNext()) { when(v?.id) {
            recording.id -> {
                // While recording, this branch only clears continueStatus and asks the scanner to
                // index the file; it does not stop the recorder itself.
                if (recordStatus) {
                    myRunnable.continueStatus = false
                    sendBroadcast(Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://$path")))
                }else {
                    // No file when the public Pictures/image folder can't be made: nothing is recorded.
                    val mediaFile = MediaUtils.getOutputMediaFile(2) ?: return
                    recordStatus = true
                    // create
                    path = mediaFile.absolutePath

                    // The camera must be unlocked before MediaRecorder.setCamera so the recorder
                    // can use it.
                    camera?.unlock()

                    mediaRecorder = MediaRecorder()
                        .also { media ->
                            media.setCamera(camera)
                            // Stored as rotation metadata so players show the clip upright: 270
                            // for the front camera, 90 for the back.
                            if (isFront) media.setOrientationHint(270)
                            else media.setOrientationHint(90)

                            media.setAudioSource(MediaRecorder.AudioSource.CAMCORDER)
                            media.setVideoSource(MediaRecorder.VideoSource.CAMERA)
                            // setProfile must come after both sources and before setOutputFile,
                            // following MediaRecorder's state order.
                            media.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_720P))

                            // Output goes to the path created above.
                            media.setOutputFile(path)

                            media.setPreviewDisplay(cameraPreview?.holder?.surface)

                            // media prepare
                            media.prepare()

                            //start
                            media.start()
                        }

                    timeHandler = Handler()
                    myRunnable = MyRunnable(30000, object : MyRunnable.CallBack{
                        override fun call(time: Long) {
                            // Milliseconds to whole seconds, e.g. 7400 gives "00:07" and 23000
                            // gives "00:23"; the format only covers values under 60 s.
                            val s = time/1000
                            val second = if (s < 10) "00:0${s}" else "00:${s}"

                            recordingDuration.text = second

                        }

                        override fun finish(time: Long) {
                            // An exception from stop, reset or release is caught here, and the
                            // recorder and camera are returned to the idle state.
                            try {
                                // 6000 is the cutoff: 6000 ms is accepted, and 5999 ms is rejected
                                // with the short-recording toast.
                                if (time >= 6000) {
                                    mediaRecorder?.stop()
                                    mediaRecorder?.reset()
                                    mediaRecorder?.release()

                                    camera?.lock()

                                    myRunnable.continueStatus = false

                                    sendBroadcast(Intent(
                                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://$path")))

                                    recordStatus = false

                                    val intent = Intent(this@AuthVideoActivity, RecordPreviewActivity::class.java)
                                    intent.putExtra("path", path)
                                    startActivity(intent)
                                }else {
                                    // The short clip is still stopped, released and scanned; the
                                    // file at path stays on disk.
                                    mediaRecorder?.stop()
                                    mediaRecorder?.reset()
                                    mediaRecorder?.release()

                                    camera?.lock()

                                    myRunnable.continueStatus = false

                                    sendBroadcast(Intent(
                                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://$path")))

                                    recordStatus = false

                                    ToastUtils.toast(this@AuthVideoActivity, "录制时间过短，需5秒以上")
                                    recordingDuration.text = "00:00"
                                }
                            }catch (e: java.lang.Exception) {
                                // Any failure in the steps above ends here: the recorder is
                                // released, the camera is relocked and the label is reset without
                                // navigating.
                                mediaRecorder?.release()
                                camera?.lock()
                                myRunnable.continueStatus = false
                                recordStatus = false
                                recordingDuration.text = "00:00"
                            }
                        }
                    })
                    // A delay of 0 runs the first tick on the next main-loop pass.
                    timeHandler.postDelayed(myRunnable, 0)
                }
            }

            upVideoLayout.id ->{
                // Single video pick, 5 to 31 s, cropped 1:1; request code 1003 is matched in
                // onActivityResult.
                if (!recordStatus) PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofVideo())
                    .selectionMode(PictureConfig.SINGLE)
                    .enableCrop(true)
                    .compress(false)
                    .withAspectRatio(1, 1)
                    .showCropGrid(false)
                    .rotateEnabled(false)
                    .videoMaxSecond(31)
                    .videoMinSecond(5)
                    .forResult(1003)
            }

            switchCamera.id -> {
                if (!recordStatus) {
                    isFront = !isFront

                    cameraPreviewView.removeView(cameraPreview)
                    camera?.release()
                    camera = null
                    openCamera()
                }

            }

        } }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when(requestCode) {
            1003 -> {
                // With no selection, size is 0 and nothing is uploaded.
                val media = PictureSelector.obtainMultipleResult(data)
                if (media.size > 0) {
                    showLoadingDialog("上传中", false)
                    val upFileUtils = UpFileUtils()
                    // Uploads the first item's androidQToPath under a name from
                    // getFileName("auth", "mp4").
                    upFileUtils.upSingleFile(this, File(media[0].androidQToPath), upFileUtils.getFileName("auth", "mp4"), object : UpFileUtils.UpSingleFileCallBack{
                        override fun success(url: String?) {
                            // url!! throws if the upload reports success with a null URL.
                            authModel.upVideo(url!!, object: AuthModel.AuthCallBack{
                                override fun videoUpCall() {
                                    // Posts a refresh event with "100" before both this screen and
                                    // AuthActivity are closed.
                                    EventBus.getDefault().post(EventMessage(OpenConstruction.EVENT_REFRESH_MINE_DATA, "100"))

                                    dismissDialog()
                                    removeActivity()
                                    removeActivity("AuthActivity")

                                    ToastUtils.toast(this@AuthVideoActivity, "上传成功")
                                }

                                // A failed report still closes both screens; only an upload
                                // failure keeps this screen open.
                                override fun failed() {
                                    dismissDialog()
                                    removeActivity()
                                    removeActivity("AuthActivity")

                                    ToastUtils.toast(this@AuthVideoActivity, "上传失败")
                                }
                            })
                        }

                        override fun failed() {
                            dismissLoadingDialog()
                            ToastUtils.toast(this@AuthVideoActivity, "上传失败")
                        }

                    })
                }
            }
        }
    }

    /**
     * Re-posts itself every 1500 ms while camera is non-null, so setting camera to null in onStop
     * ends the chain at its next tick.
     */
    private fun autoFocus(){
        //每1.5秒调用一次自动对焦
        Handler().postDelayed({
            if(camera != null){
                // The focus result is ignored.
                camera!!.autoFocus { _, _ -> }
                autoFocus()
            }
        }, 1500)
    }

}
