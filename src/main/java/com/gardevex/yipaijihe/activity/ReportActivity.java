/*
 * Collects a report on an item whose typeId and type come from the launching intent.
 * ReportActivityModle fills the reason list and the image list, takes the typed text, and reports
 * through listenerStatus whether the required input is present; that status gates submission. On
 * submit, any chosen images are uploaded first with UpFileUtils. The returned URLs go into a
 * ReportBody, which is sent as Gson JSON to BaseUrl.report(). Images picked under request code
 * 1212 come back through onActivityResult and are added to the model.
 */
package com.gardevex.yipaijihe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.modle.ReportActivityModle;
import com.gardevex.yipaijihe.new_ui.util.UpFileUtils;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.Http;
import com.gardevex.yipaijihe.utils.LogUtils;
import com.gardevex.yipaijihe.utils.StatusBarUtil;
import com.gardevex.yipaijihe.utils.ToastUtils;
import com.thirdgoddess.tnt.input.EditTextListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends BaseActivity {

    @BindView(R.id.backButton)
    ImageView backButton;
    @BindView(R.id.activityTitle)
    TextView activityTitle;
    @BindView(R.id.titleRightText)
    TextView titleRightText;
    @BindView(R.id.reportTextList)
    RecyclerView reportTextList;
    @BindView(R.id.reportImgList)
    RecyclerView reportImgList;
    @BindView(R.id.reportText)
    EditText reportText;
    @BindView(R.id.title)
    ConstraintLayout title;
    @BindView(R.id.commit_tv)
    TextView commit_tv;

    /**
     * Set only by the model's status callback. It starts false, so submitting shows the
     * required-field toast until the model reports true.
     */
    private boolean commit = false;
    private ReportActivityModle reportActivityModle;
    /**
     * Both are overwritten in onCreate by getStringExtra, which gives null when the extra is
     * absent; the value is sent as it is.
     */
    private String typeId = "";
    private String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        typeId = intent.getStringExtra("typeId");
        type = intent.getStringExtra("type");
        // The right title text is hidden, yet its color still follows commit in the callback
        // below; submission goes through commit_tv.
        titleRightText.setVisibility(View.GONE);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, title);
        // The model must exist before setStyle and initData, because both call into it.
        reportActivityModle = new ReportActivityModle(this, new ReportActivityModle.listenerStatus() {
            @Override
            public void onStatus(boolean status) {
                commit = status;
                if (commit) {
                    setTextColor(titleRightText, R.color.color_262626);
                } else {
                    setTextColor(titleRightText, R.color.color_aaaaaa);
                }
            }
        });
        setStyle();
        initData();
    }

    private void setStyle() {
        setTitle(activityTitle, "举报");
        setTitle(titleRightText, "提交");
        setTextColor(titleRightText, R.color.color_aaaaaa);
        // Each text change is pushed into the model, which may then fire onStatus and flip commit.
        new EditTextListener(reportText).change((s, i) -> reportActivityModle.setEditTextValue(s));
    }

    private void initData() {
        // The reason list taken from the model is handed back to it to fill the RecyclerView.
        List<ReportActivityModle.ReportText> list = reportActivityModle.getReportInfor();
        reportActivityModle.setReportTextList(reportTextList, list);
        reportActivityModle.setReportImgList(reportImgList);
    }

    @OnClick({R.id.backButton, R.id.commit_tv})
    public void onViewClicked(View view) {
        if (!clickNext()) {
            return;
        }
        switch (view.getId()) {
            case R.id.backButton:
                removeActivity();
                break;
            case R.id.commit_tv:
                // True only after the model has reported that the required fields are filled.
                if (commit) {
                    putReportFile();
                } else {
                    ToastUtils.toast(this, "请填写必填项");
                }
                break;
        }
    }

    private void putReportFile() {
        // Each ReportImg's getImgUrl is treated as a local file path for the upload.
        List<ReportActivityModle.ReportImg> list = reportActivityModle.getImageData();
        if (list.size() != 0) {
            List<File> mediaList = new ArrayList<>();
            for (int index = 0; index < list.size(); index++) {
                mediaList.add(new File(list.get(index).getImgUrl()));
                LogUtils.dLog("举报", "" + list.get(index).getImgUrl());
            }
            UpFileUtils upFileUtils = new UpFileUtils();
            // Uploads all the files under "report" as "jpg". On success the returned URLs go
            // straight to putReport. On failure nothing is sent, and the toast is posted to the
            // main looper so it runs on the UI thread whichever thread calls failed().
            upFileUtils.upMultipleFile(this, mediaList, "report", "jpg", new UpFileUtils.UpMultipleFile() {
                @Override
                public void success(List<String> listUrl) {
                    putReport(listUrl);
                }

                @Override
                public void failed() {
                    new Handler(Looper.getMainLooper()).post(() -> ToastUtils.toast(ReportActivity.this, "图片上传失败，请重试"));
                }
            });
        } else {
            // With no images an empty list is sent, so pic appears as an empty array in the JSON
            // rather than being left out.
            List<String> listUrl = new ArrayList<>();
            putReport(listUrl);
        }
    }

    private void putReport(List<String> url) {
        // The dialog cannot be cancelled (false) and is dismissed only in the post callback below.
        showLoadingDialog("提交中...", false);
        ReportBody body = new ReportBody();
        body.setTypeId(typeId);
        body.setType(type);
        body.setUserId(getUserId_2());
        body.setTextDesc(reportText.getText().toString());
        body.setReportType(reportActivityModle.getReportType());
        body.setPic(url);
        LogUtils.dLog("举报", "举报开始");
        String result_url = BaseUrl.report();
        // contact is never set, and Gson by default leaves null fields out of the JSON.
        Http http = new Http(this, result_url, new Gson().toJson(body));
        // The response string is ignored. The dialog, toast and close are posted to the main
        // looper so they run on the UI thread.
        http.post(s -> new Handler(Looper.getMainLooper()).post(() -> {
            dismissLoadingDialog();
            ToastUtils.toast(ReportActivity.this, "举报成功");
            removeActivity();
        }));
    }

    /**
     * JSON request body for the report post; Gson names the JSON keys after these field names.
     */
    class ReportBody {
        private String contact;
        private String reportType;
        private String textDesc;
        private String userId;
        private String type;
        private String typeId;
        private List<String> pic;

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getTextDesc() {
            return textDesc;
        }

        public void setTextDesc(String textDesc) {
            this.textDesc = textDesc;
        }

        public String getReportType() {
            return reportType;
        }

        public void setReportType(String reportType) {
            this.reportType = reportType;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public List<String> getPic() {
            return pic;
        }

        public void setPic(List<String> pic) {
            this.pic = pic;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 1212 are read as picked images.
        if (requestCode == 1212) {
            List<String> resultPath = new ArrayList<>();
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (result.size() > 0) {
                for (int index = 0; index < result.size(); index++) {
                    // Each picked item's getAndroidQToPath is used as its file path.
                    resultPath.add(result.get(index).getAndroidQToPath());
                }
                for (int i = 0; i < resultPath.size(); i++) {
                    LogUtils.dLog("举报", "选中：" + resultPath.get(i));
                }
                // Adds the paths to the model's image list, which putReportFile later reads
                // through getImageData.
                reportActivityModle.addReportImgs(resultPath);
            }
        }
    }

}
