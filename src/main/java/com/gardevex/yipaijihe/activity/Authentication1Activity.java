/*
 * Runs a photo-verification step. It shows the user's current head image, lets them pick and crop
 * a replacement from the gallery, uploads it, and in recovery mode submits the resulting image URL
 * for checking. Two fields carry state across callbacks: photoPath, set by onActivityResult after
 * a pick, and photoUrl, preset to the current head image and replaced after a successful upload.
 * Pressing the upload button uploads only when photoPath is set and then calls next(), which posts
 * to the server and opens Authentication3Activity with the outcome. An event with code 841 clears
 * both fields.
 */
package com.gardevex.yipaijihe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.message.EventMessage;
import com.gardevex.yipaijihe.new_ui.util.UpFileUtils;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.Http;
import com.gardevex.yipaijihe.utils.StatusBarUtil;
import com.gardevex.yipaijihe.utils.ToastUtils;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Authentication1Activity extends BaseActivity {

    @BindView(R.id.backButton)
    ImageView backButton;
    @BindView(R.id.background)
    ImageView background;
    @BindView(R.id.photo)
    ImageView photo;
    @BindView(R.id.upPhotoText)
    TextView upPhotoText;
    @BindView(R.id.upPhotoButton)
    TextView upPhotoButton;
    @BindView(R.id.faceDot)
    ImageView faceDot;
    @BindView(R.id.dotText)
    TextView dotText;
    @BindView(R.id.dotLine2)
    ImageView dotLine2;
    @BindView(R.id.title)
    ConstraintLayout title;
    @BindView(R.id.upPhoto)
    ConstraintLayout upPhoto;
    @BindView(R.id.faceLine)
    ImageView faceLine;

    /**
     * Sent as "pic" by next(). It is null after event 841, in which case next() sends a null pic.
     */
    private String photoUrl;
    /**
     * Local path of the chosen image. When it is empty or null there has been no new pick, so no
     * upload is made.
     */
    private String photoPath;
    boolean isRecovery = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication1);
        ButterKnife.bind(this);
        // The assignment inside the condition both stores the extra and tests it. In recovery mode
        // the face-step indicators are hidden, and next() later submits to the server only in that
        // mode.
        if (isRecovery = getIntent().getBooleanExtra("isRecovery", false)) {
            faceDot.setVisibility(View.GONE);
            faceLine.setVisibility(View.GONE);
            dotText.setVisibility(View.GONE);
            dotLine2.setVisibility(View.GONE);
        }
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, title);
        initView();
        initData();
    }

    private void initView() {
        upPhotoButton.setBackgroundResource(R.mipmap.rz_button1);
    }

    private void initData() {
        Glide.with(this).asBitmap().load(getUserInformation().getMainPageInfo().getHeadImg()).into(photo);
        // Presetting photoUrl to the current head image means that pressing upload without picking
        // a photo submits the existing image.
        photoUrl = getUserInformation().getMainPageInfo().getHeadImg();
    }

    @OnClick({R.id.backButton, R.id.upPhoto, R.id.upPhotoButton})
    public void onViewClicked(View view) {
        if (clickNext()) {
            switch (view.getId()) {
                case R.id.backButton:
                    removeActivity();
                    break;
                case R.id.upPhoto:
                    // Opens a single-image gallery pick with no compression and cropping fixed at
                    // 3 wide by 4 tall. The result comes back to onActivityResult under request
                    // code 840.
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())
                            .selectionMode(PictureConfig.SINGLE)
                            .enableCrop(true)//是否裁剪  false为不裁剪 true为裁剪
                            .compress(false)//是否压缩  false为不压缩 true为压缩
                            .showCropGrid(false)//是否显示裁剪边框
                            .rotateEnabled(false)//图片否可旋转
                            .previewVideo(true)//是否可预览视频
                            .withAspectRatio(3, 4)
                            .isGif(false)//是否显示gif
                            .forResult(840);
                    break;
                case R.id.upPhotoButton:
                    // The loading dialog is shown before branching, and each path out of here
                    // dismisses it: the failure callback, or next() through either of its response
                    // handlers or its non-recovery branch.
                    showLoadingDialog("上传中", false);
                    if (!TextUtils.isEmpty(photoPath)) {
                        File file = new File(photoPath);
                        UpFileUtils fileUtils = new UpFileUtils();
                        // The upload name comes from getFileName with "auth" and "jpg". On success
                        // the returned URL replaces photoUrl before next() runs.
                        fileUtils.upSingleFile(this,file, fileUtils.getFileName("auth","jpg"), new UpFileUtils.UpSingleFileCallBack() {
                            @Override
                            public void success(String imgUrl) {
                                photoUrl = imgUrl;
                                next();
                            }

                            @Override
                            public void failed() {
                                // runOnUiThread moves the dialog and toast onto the UI thread, so
                                // they work whichever thread delivers the failure.
                                runOnUiThread(() -> {
                                    dismissLoadingDialog();
                                    ToastUtils.toast(Authentication1Activity.this, "上传失败");
                                });
                            }
                        });

                    } else {
                        next();
                    }
                    break;
            }
        }
    }

    private void next() {
        // Outside recovery mode nothing is sent, and the method only closes the dialog.
        if (isRecovery) {
            Map<String, String> params = new HashMap<>();
            params.put("userId", getUserId_2());
            params.put("pic", photoUrl);
            // Posts userId and pic to BaseUrl.isPicOneself(). OnResponse opens
            // Authentication3Activity with status "success" and isRecovery true.
            // successAndAbnormal opens it with status "failed" and no isRecovery extra. This
            // Activity stays open in both cases.
            new Http(this, BaseUrl.isPicOneself(), params).post(new Http.onResponse() {
                @Override
                public void OnResponse(String response) {
                    dismissLoadingDialog();
                    ToastUtils.toast(Authentication1Activity.this, "认证通过");
                    Intent in = new Intent(Authentication1Activity.this, Authentication3Activity.class);
                    in.putExtra("status", "success");
                    in.putExtra("isRecovery", true);
                    startActivity(in);
                }

                @Override
                public void successAndAbnormal(String response) {
                    dismissLoadingDialog();
                    ToastUtils.toast(Authentication1Activity.this, "认证不通过");
                    Intent in = new Intent(Authentication1Activity.this, Authentication3Activity.class);
                    in.putExtra("status", "failed");
                    startActivity(in);
                }
            });
        }else {
            dismissLoadingDialog();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the gallery pick started with 840 is handled here; for other request codes only the
        // call to super runs.
        if (requestCode == 840) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (result.size() > 0) {
                LocalMedia media = result.get(0);
                // Prefers the compressed path, then the cropped one, then the original. Since
                // compression is off, the cropped path is taken whenever the selector marks the
                // item as cut.
                photoPath = media.isCompressed() ? media.getCompressPath() : (media.isCut() ? media.getCutPath() : media.getPath());
                Glide.with(this).asBitmap().load(photoPath).into(photo);
                upPhotoText.setText("重新上传");
                upPhotoButton.setBackgroundResource(R.mipmap.rz_button1);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    @Override
    public void onEvent(EventMessage msg) {
        switch (msg.getCode()) {
            case 841:
                photoUrl = null;
                photoPath = null;
                photo.setImageResource(R.mipmap.rz_empty_photo);
                break;
        }
    }

}
