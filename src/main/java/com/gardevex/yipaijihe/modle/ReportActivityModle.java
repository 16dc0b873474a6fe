/*
 * Backs a report form with three parts: a fixed list of report reasons, a horizontal strip of
 * attached images, and a free-text field. It listens to both adapters. Every change (a reason tap,
 * an image added or deleted, text edited) re-evaluates whether the form can be submitted and
 * reports that through listenerStatus. setReportTextList and setReportImgList must run before
 * anything that reads the adapters. Picking images opens the gallery with request code 1212, and
 * the host passes the chosen paths back through addReportImgs.
 */
package com.gardevex.yipaijihe.modle;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.gardevex.yipaijihe.adapter.ReportImgAdapter;
import com.gardevex.yipaijihe.adapter.ReportListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReportActivityModle extends BaseModle implements ReportImgAdapter.onClick, ReportListAdapter.onClickListener {

    private Context context;
    private listenerStatus listenerStatus;
    private ReportListAdapter reportListAdapter;
    private ReportImgAdapter reportImgAdapter;
    /**
     * Latest text from the edit box. It starts empty, so the text check fails until the user
     * types.
     */
    private String reportText = "";

    public ReportActivityModle(Context context, listenerStatus listenerStatus) {
        this.context = context;
        this.listenerStatus = listenerStatus;
    }

    /**
     * Returns the id of the first selected reason, or 0 when none is selected, which is also the
     * id of the first reason.
     */
    public String getReportType() {
        List<ReportText> list = reportListAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isStatus()) {
                return list.get(i).getId();
            }
        }
        return "0";
    }

    /**
     * Six fixed reasons with ids 0 to 5; the first starts selected, so a fresh list reports type
     * 0.
     */
    public List<ReportText> getReportInfor() {
        List<ReportText> list = new ArrayList<>();
        ReportText reportText1 = new ReportText("0", "色情暴力", true);
        ReportText reportText2 = new ReportText("1", "人身攻击", false);
        ReportText reportText3 = new ReportText("2", "广告骚扰", false);
        ReportText reportText4 = new ReportText("3", "违法内容", false);
        ReportText reportText5 = new ReportText("4", "侵犯著作权", false);
        ReportText reportText6 = new ReportText("5", "其他问题", false);
        list.add(reportText1);
        list.add(reportText2);
        list.add(reportText3);
        list.add(reportText4);
        list.add(reportText5);
        list.add(reportText6);
        return list;
    }

    public void setReportTextList(RecyclerView recyclerView, List<ReportText> reportTextList) {
        // Vertical scrolling is turned off so the reason list does not scroll on its own.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        reportListAdapter = new ReportListAdapter(context, reportTextList);
        reportListAdapter.setOnClickListener(this);
        recyclerView.setAdapter(reportListAdapter);
    }

    public void setReportImgList(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        List<ReportImg> reportImgList = new ArrayList<>();
        reportImgAdapter = new ReportImgAdapter(context, reportImgList);
        reportImgAdapter.setOnClickListener(this);
        recyclerView.setAdapter(reportImgAdapter);
    }

    @Override
    public void imgOnClick(View b, List<ReportImg> imgData, int position) {

    }

    @Override
    public void addOnClick(View view, int position) {
        // Caps the pick at four images in total; for example, with one already attached, up to
        // three more can be chosen. Results go back to the host activity with request code 1212.
        PictureSelector.create((Activity) context)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(4 - reportImgAdapter.getData().size())
                .showCropGrid(false)
                .rotateEnabled(false)
                .previewVideo(true)
                .forResult(1212);
    }

    @Override
    public void delImgOnClick(View b, List<ReportImg> data, int position) {
        // Deleting may leave no images, so the submit status is recomputed.
        reportImgAdapter.deleteImg(position);
        getCommitStatus();
    }


    public List<ReportImg> getImageData() {
        return reportImgAdapter.getData();
    }

    public void addReportImgs(List<String> data) {
        reportImgAdapter.addData(data);
        getCommitStatus();
    }

    /**
     * Reports true when the text is not blank. Otherwise, with images present, it reports true once
     * any reason is selected, and false in every other case.
     */
    private void getCommitStatus() {
        List<ReportText> reportList = reportListAdapter.getData();
        //判断编辑框是否有内容
        if (reportText.trim().length() != 0) {
            listenerStatus.onStatus(true);
            return;
        }
        //判断图片区域是否有图片
        int size = reportImgAdapter.getData().size();
        // Whitespace-only text counts as empty. Example: text of two spaces, two images and reason
        // 1 selected gives true; the same with no images gives false.
        if (size != 0) {
            for (int i = 0; i < reportList.size(); i++) {
                if (reportList.get(i).isStatus()) {
                    listenerStatus.onStatus(true);
                    return;
                }
            }
        }
        listenerStatus.onStatus(false);
    }

    public void setEditTextValue(String value) {
        this.reportText = value;
        getCommitStatus();
    }

    /**
     * Receives whether the submit action should be enabled.
     */
    public interface listenerStatus {
        void onStatus(boolean status);
    }

    @Override
    public void onclick() {
        getCommitStatus();
    }

    public static class ReportImg {
        private String imgUrl;

        public ReportImg(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }

    /**
     * One reason row; status marks whether it is currently selected.
     */
    public static class ReportText {
        private String id;
        private String text;
        private boolean status;

        public ReportText(String id, String text, boolean status) {
            this.id = id;
            this.text = text;
            this.status = status;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }
    }
}
