/*
 * Lets the user build and publish a dating post: up to three images picked through
 * PictureSelector, a start date from a date-only picker, and optional partner-type tags loaded
 * from the server into a grid dialog. onCreate binds the views and reads typeId and type from the
 * launching Intent. addImgClickListener and onActivityResult pass local image paths into
 * DatingAddImgAdapter, and onViewClicked routes each button tap. The picker fills startTime and
 * the tag dialog fills hopeTypes; putDating reads both only when it builds the request, so a
 * skipped choice leaves 0 or an empty list. Publishing uploads the images first and posts the body
 * only after the upload reports success.
 */
package com.gardevex.yipaijihe.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.adapter.DatingAddImgAdapter;
import com.gardevex.yipaijihe.adapter.ObjectRecyclerViewAdapter;
import com.gardevex.yipaijihe.bean.ObjectBean;
import com.gardevex.yipaijihe.new_ui.VipMealActivity;
import com.gardevex.yipaijihe.new_ui.util.UpFileUtils;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.Http;
import com.gardevex.yipaijihe.utils.ToastUtils;
import com.gardevex.yipaijihe.view.dialog.BoxDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the adapter's add-image callback, so a tap on the adapter's add cell reaches
 * addImgClickListener.
 */
public class CreateDatingInfoActivity extends BaseActivity implements DatingAddImgAdapter.onItemClickListenerCall {


    @BindView(R.id.selectImageRecyclerView)
    RecyclerView selectImageRecyclerView;
    @BindView(R.id.backButton)
    ImageView backButton;
    @BindView(R.id.activityTitle)
    TextView activityTitle;
    @BindView(R.id.putDating)
    TextView putDating;
    @BindView(R.id.theme)
    TextView theme;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.object)
    TextView object;
    /**
     * Read from the Intent extra "typeId" and sent unchanged as the body's labelId.
     */
    private String typeId;
    /**
     * Label text from the Intent extra "type", shown in the theme view.
     */
    private String type;
    private DatingAddImgAdapter datingAddImgAdapter;
    /**
     * Chosen start date in epoch milliseconds, set by the picker callback; it stays 0 if the user
     * never picks a date.
     */
    private long startTime = 0;
    private List<String> hopeTypes; //交友意向ids

    /**
     * Kept in a field so the cancel and ok lambdas, which run later, can dismiss the tag dialog
     * that opened them.
     */
    private BoxDialog boxDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_dating_info);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        // Starts as an empty list so the publish body never carries null when the user skips the
        // tag dialog.
        hopeTypes = new ArrayList<>();
        Intent intent = getIntent();
        typeId = intent.getStringExtra("typeId");
        type = intent.getStringExtra("type");
        theme.setText(type);
        // Horizontal row of picked images followed by the add cell that DatingAddImgAdapter
        // supplies.
        selectImageRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        datingAddImgAdapter = new DatingAddImgAdapter(this);
        datingAddImgAdapter.setAddClickListener(this);
        selectImageRecyclerView.setAdapter(datingAddImgAdapter);

    }


    @Override
    public void addImgClickListener() {
        // Opens the gallery only when BaseActivity's clickNext() allows it. The limit counts the
        // add cell: with one image picked, getItemCount() is 2 and maxSelectNum is 3 - (2 - 1) =
        // 2. Results return under request code 838.
        if (clickNext()) {
            //最多3张，减去已选的图片数（列表中含一个添加按钮）
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.MULTIPLE)
                    .maxSelectNum((3 - (datingAddImgAdapter.getItemCount() - 1)))
                    .enableCrop(false)
                    .compress(false)
                    .showCropGrid(false)
                    .rotateEnabled(false)
                    .previewVideo(true)
                    .withAspectRatio(4, 3)
                    .isGif(false)
                    .forResult(838);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 838 matches the request code in addImgClickListener, and other codes are ignored here;
        // resultCode is not checked.
        if (requestCode == 838) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(intent);
            List<String> localPath = new ArrayList<>();
            // An empty selection adds nothing, so the adapter keeps its current images.
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    // Stores each item's getAndroidQToPath() in selection order; putDating later
                    // turns these paths into File objects.
                    localPath.add(list.get(i).getAndroidQToPath());
                }
                datingAddImgAdapter.addImage(localPath);
            }
        }
    }

    @OnClick({R.id.backButton, R.id.putDating, R.id.time, R.id.object})
    public void onViewClicked(View view) {
        // Each of the four buttons acts only when clickNext() returns true.
        if (clickNext()) {
            switch (view.getId()) {
                //返回
                case R.id.backButton:
                    removeActivity();
                    break;
                //发布
                case R.id.putDating:
                    // A user whose sex is "男" and whose vipFlag is "0" gets the open-VIP dialog
                    // instead of publishing. Every other user publishes straight away.
                    if (getUserInformation().getMainPageInfo().getSex().equals("男") && getUserInformation().getVipFlag().equals("0")) {
                        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_open_vip, null, false);
                        TextView info = inflate.findViewById(R.id.dialogInfo);
                        info.setText("开通VIP后继续发表动态");
                        TextView dialogButton = inflate.findViewById(R.id.dialogButton);
                        dialogButton.setText("开通VIP");
                        // The dialog button opens VipMealActivity and then closes the dialog
                        // through BaseActivity's dismissDialog().
                        dialogButton.setOnClickListener(v -> {
                            if (clickNext()) {
                                startActivity(new Intent(this, VipMealActivity.class));
                                dismissDialog();
                            }
                        });
                        showDialog(inflate);
                    } else putDating();
                    break;
                case R.id.time:
                    // The picker returns milliseconds, which are stored for publishing and shown
                    // as yyyy-MM-dd text.
                    getTime((startTime) -> {
                        this.startTime = startTime;
                        time.setText(timeFormat(startTime));
                    });
                    break;
                case R.id.object:
                    // Requests the system labels with place set to "6".
                    String SYSTEM_LABLE = "6";
                    Map<String, String> map = new HashMap<>();
                    map.put("place", SYSTEM_LABLE);
                    // Parses the reply with Gson and builds the dialog only when its code is
                    // "200". Any other code leaves the screen unchanged with no message.
                    new Http(this, BaseUrl.getSystemLable(), map).post(string -> {
                        ObjectBean objectBean = new Gson().fromJson(string, ObjectBean.class);
                        if ("200".equals(objectBean.getCode())) {
                            // Posts the dialog work to the main looper, so it runs on the UI
                            // thread whichever thread the Http callback uses.
                            new Handler(Looper.getMainLooper()).post(() -> {
                                View inflate1 = LayoutInflater.from(this).inflate(R.layout.dialog_dating_object, null, false);
                                RecyclerView objectRecyclerView = inflate1.findViewById(R.id.objectRecyclerView);
                                // Lays out the tag options in a four-column grid.
                                objectRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
                                ObjectRecyclerViewAdapter objectRecyclerViewAdapter = new ObjectRecyclerViewAdapter(this, objectBean.getData());
                                objectRecyclerView.setAdapter(objectRecyclerViewAdapter);
                                TextView ok = inflate1.findViewById(R.id.ok);
                                TextView cance = inflate1.findViewById(R.id.cance);
                                cance.setOnClickListener(view1 -> boxDialog.dismiss());
                                ok.setOnClickListener(view1 -> {
                                    // On ok, the adapter's selected ids replace hopeTypes
                                    // outright, so unselecting every tag leaves no earlier choice
                                    // behind.
                                    hopeTypes = objectRecyclerViewAdapter.getSelectData();
                                    List<String> selectDataString = objectRecyclerViewAdapter.getSelectDataString();
                                    if (selectDataString.size() > 0) {
                                        String title = "";
                                        // Joins the selected labels with "、" and puts no separator
                                        // after the last one: A, B and C give "A、B、C".
                                        for (int i = 0; i < selectDataString.size(); i++) {
                                            if (i != (selectDataString.size()-1)) title += selectDataString.get(i)+ "、";
                                            else title += selectDataString.get(i);
                                        }
                                        object.setText(title);
                                    } else {
                                        // With nothing selected, the field goes back to its
                                        // optional placeholder text.
                                        object.setText("想跟什么样的人约会（选填）");
                                    }
                                    boxDialog.dismiss();
                                });
                                // boxDialog is assigned before show(), and the cancel and ok
                                // lambdas read it only when clicked, so it is set by then.
                                boxDialog = new BoxDialog(CreateDatingInfoActivity.this, inflate1, true, true);
                                boxDialog.show();
                            });
                        }
                    });
                    break;
            }
        }
    }


    /**
     * 发布动态
     */
    private void putDating() {
        // The adapter's list of local image paths, in the order they were added.
        List<String> data = datingAddImgAdapter.getData();
        // Publishing needs at least one image: with none, it shows a toast and returns before any
        // upload.
        if (data.size() == 0) {
            ToastUtils.toast(CreateDatingInfoActivity.this, "请选择配图");
            return;
        }
        ToastUtils.toast(this, "正在发布");
        List<File> imgs = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            imgs.add(new File(data.get(i)));
        }
        // Uploads all images with the "appointment" and "jpg" arguments. Only success() builds and
        // posts the body, using the returned URL list.
        new UpFileUtils().upMultipleFile(this, imgs, "appointment", "jpg", new UpFileUtils.UpMultipleFile() {
            @Override
            public void success(List<String> fileUrl) {
                PutDatingBody body = new PutDatingBody();
                // Fills the body from the activity's current state: user id, chosen startTime (0
                // if unset), the Intent's typeId and the selected hopeTypes.
                body.setUserId(getUserId_2());
                body.setStartTime(startTime);
                body.setLabelId(typeId);
                body.setHopeTypes(hopeTypes);
                body.setImgs(fileUrl);
                // Posts the body to publishAppointment. The reply callback shows a success toast
                // and closes the activity without reading the reply.
                new Http(CreateDatingInfoActivity.this, BaseUrl.publishAppointment(), body).post(s -> {
                    ToastUtils.toast(CreateDatingInfoActivity.this, "发布成功");
                    removeActivity();
                });
            }

            @Override
            public void failed() {
                // Shows the failure toast on the main looper; the activity stays open so the user
                // can try again.
                new Handler(Looper.getMainLooper()).post(() -> ToastUtils.toast(CreateDatingInfoActivity.this, "发布失败"));
            }
        });
    }

    /**
     * 时间选择
     */

    public void getTime(getTimeCall getTimeCall) {
        // Formats now as yyyy-MM-dd and splits it into year, month and day to build the earliest
        // selectable date, which is today.
        String[] split = timeFormat(System.currentTimeMillis()).split("-");
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months count from zero, so the parsed month is reduced by one: a month part of
        // "03" becomes 2.
        startDate.set(Integer.parseInt(split[0]), Integer.parseInt(split[1]) - 1, Integer.parseInt(split[2]));
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050, 1, 1);
        // Only year, month and day columns are shown (see setType). The confirmed Date is passed
        // on as epoch milliseconds.
        TimePickerView pvTime = new TimePickerBuilder(this, (date, v) -> {
            getTimeCall.call(date.getTime());
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确认")
                .setContentTextSize(18)
                .setTitleSize(20)
                .setTitleText("")
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.parseColor("#007AFF"))
                .setCancelColor(Color.parseColor("#7F7F7F"))
                .setTitleBgColor(Color.parseColor("#FFFFFF"))
                .setBgColor(Color.parseColor("#FFFFFF"))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)
                .build();

        pvTime.show();
    }

    /**
     * Builds a new SimpleDateFormat on every call, using the default locale and time zone. getTime
     * relies on the yyyy-MM-dd shape when it splits on "-".
     */
    private String timeFormat(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(new Date(time));
    }

    private void initData() {
    }

    /**
     * Callback through which getTime hands the chosen date in milliseconds back to its caller.
     */
    public interface getTimeCall {
        void call(long time);
    }


    /**
     * 线上接口参数
     */
    class PutDatingBody {
        private String userId;  //发布人ID
        /**
         * Epoch milliseconds of the chosen date, or 0 when none was picked.
         */
        private long startTime = 0;
        private String labelId; //主题标签id
        private List<String> hopeTypes; //交友意向ids
        private List<String> imgs;  //图片

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public String getLabelId() {
            return labelId;
        }

        public void setLabelId(String labelId) {
            this.labelId = labelId;
        }

        public List<String> getHopeTypes() {
            return hopeTypes;
        }

        public void setHopeTypes(List<String> hopeTypes) {
            this.hopeTypes = hopeTypes;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }

    }
}
