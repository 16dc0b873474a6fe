/*
 * Shows one dynamic post with its comments and handles the taps on it: post and comment likes,
 * copy/report/delete menus, opening photos or video, and a delete-or-report dialog for the post.
 * onCreate reads the like status from the intent, creates DynamicDetailedActivityModle and calls
 * intoData. intoData fetches the details and hands the first feed entry, the like status and the
 * comments to the model to build the list. Post likes go out over Http and are then broadcast on
 * EventBus with code 837, which onEvent turns into a model refresh. Comment likes update their
 * views at once and are tracked for this screen in likedCommentIds.
 */
package com.gardevex.yipaijihe.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.adapter.DynamicDetailedRecyclerViewAdapter;
import com.gardevex.yipaijihe.bean.CommentBean;
import com.gardevex.yipaijihe.bean.DynamicDetailedBean;
import com.gardevex.yipaijihe.bean.EventFabulousBean;
import com.gardevex.yipaijihe.message.EventMessage;
import com.gardevex.yipaijihe.modle.DynamicDetailedActivityModle;
import com.gardevex.yipaijihe.new_ui.OpenConstruction;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.Http;
import com.gardevex.yipaijihe.utils.LogUtils;
import com.gardevex.yipaijihe.utils.StatusBarUtil;
import com.gardevex.yipaijihe.utils.ToastUtils;
import com.gardevex.yipaijihe.view.dialog.BoxDialog;
import com.thirdgoddess.tnt.clipboard.Clipboard;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;

public class DynamicDetailedActivity extends BaseActivity implements DynamicDetailedRecyclerViewAdapter.adapterOnClick {
    @BindView(R.id.activityTitle)
    TextView activityTitle;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.inputComment)
    EditText inputComment;
    @BindView(R.id.sendComment)
    TextView sendComment;

    private boolean isOpenKey;
    private String publisherId;
    private DynamicDetailedActivityModle dynamicDetailedActivityModle;
    @BindView(R.id.title)
    ConstraintLayout title;
    @BindView(R.id.back_button)
    ImageView backButton;
    private String dynamicId;

    /**
     * Publisher of the shown post, filled when the details request returns. It is compared with
     * the current user id to choose delete or report for the post and to decide whether a
     * comment's delete entry stays visible.
     */
    private String pubId = "";
    private String fabulousStatus = "0";// 0是没点赞的，1是点赞过的
    /**
     * Holds the dialog built by moreDialog so its button listeners can dismiss it; each moreDialog
     * call replaces it with a new dialog.
     */
    private BoxDialog boxDialog;
    /**
     * Only ids liked on this screen are tracked, so a comment not in the set is treated as not
     * liked and its first tap always sends "inc".
     */
    private final Set<String> likedCommentIds = new HashSet<>();// 本次点赞过的评论


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_detailed);
        ButterKnife.bind(this);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, title);

        // A missing extra falls back to "0" (not liked); the value must be set before intoData,
        // which passes it to the model.
        String status = getIntent().getStringExtra("fabulousStatus");
        if (status != null)
            fabulousStatus = status;
        else
            fabulousStatus = "0";

        // Created before intoData, which uses it to fetch the details.
        dynamicDetailedActivityModle = new DynamicDetailedActivityModle(this);
        setStyle();
        intoData();
    }

    private void setStyle() {
        activityTitle.setText("动态");
        recyclerview.setItemAnimator(new SlideInLeftAnimator());
    }

    private void intoData() {
        Intent intent = getIntent();
        dynamicId = intent.getStringExtra("dynamicId");
        isOpenKey = intent.getBooleanExtra("openKey", false);

        // Everything below reads only index 0 of the dynamic feeds, so the response must carry at
        // least one feed entry.
        dynamicDetailedActivityModle.getDynamicDetailed(dynamicId, (DynamicDetailedBean dynamicDetailedBean) -> {
            publisherId = dynamicDetailedBean.getDynamicFeeds().get(0).getPublisher_id();
            pubId = dynamicDetailedBean.getDynamicFeeds().get(0).getPublisher_id();

            List<DynamicDetailedBean.CommentFeedsBean> comments = dynamicDetailedBean.getCommentFeeds();

            DynamicDetailedBean.DynamicFeedsBean dynamicFeedsBean = dynamicDetailedBean.getDynamicFeeds().get(0);

            // The model builds the list from the post, its current like status and its comments;
            // this activity, which implements the adapter's click interface, is passed along with
            // them.
            dynamicDetailedActivityModle.setListAdapter(recyclerview, dynamicFeedsBean, fabulousStatus, comments, this);
        });
    }

    @OnClick({R.id.back_button, R.id.more})
    public void onViewClicked(View view) {
        // Both buttons are gated by clickNext; when it returns false the tap does nothing.
        if (clickNext())
            switch (view.getId()) {
                case R.id.back_button:
                    removeActivity();
                    break;
                case R.id.more:
                    moreDialog();
                    break;
            }
    }

    /**
     * 举报/删除
     */
    private void moreDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_dynaamic_more, null, false);


        TextView dynamicOperation = view.findViewById(R.id.dynamicOperation);
        TextView cancel = view.findViewById(R.id.cance);

        // The user id is read once here, and the same value decides both the label and what a tap
        // on the button does.
        String userId = getUserId_2();

        if (pubId.equals(userId)) {
            dynamicOperation.setText("删除");
        } else {
            dynamicOperation.setText("举报");
        }

        // For a delete, the dialog is dismissed, the screen closed and EVENT_DYNAMIC_DELETE posted
        // with the post id only when the model's callback runs.
        dynamicOperation.setOnClickListener(v -> {
            if (clickNext())
                if (pubId.equals(userId)) {
                    //删除动态
                    dynamicDetailedActivityModle.deleteDynamic(dynamicId, () -> {
                        boxDialog.dismiss();
                        removeActivity();
                        EventBus.getDefault().post(new EventMessage(OpenConstruction.EVENT_DYNAMIC_DELETE, dynamicId));
                    });
                } else {
                    //举报
                    Intent intent = new Intent(this, ReportActivity.class);
                    intent.putExtra("typeId", dynamicId);
                    // Report type "1" goes with the post id here, while settingStatus sends type
                    // "2" with a comment id.
                    intent.putExtra("type", "1");
                    startActivity(intent);
                    boxDialog.dismiss();
                }
        });

        cancel.setOnClickListener(v -> {
            if (clickNext())
                boxDialog.dismiss();
        });

        // The listeners above use boxDialog, which is assigned here before show, so it is set by
        // the time any button can be tapped.
        boxDialog = new BoxDialog(this, view, true, true);
        boxDialog.show();
    }

    /**
     * 查看视频
     */
    @Override
    public void videoOnClick(View view, String dynamicId, String videoUrl, String headUrl, String dynamicContent, String name, String time, String userId) {
        if (clickNext()) {
            Intent intent = new Intent(DynamicDetailedActivity.this, DynamicVideoActivity.class);
            intent.putExtra("dynamicId", dynamicId);
            intent.putExtra("videoUrl", videoUrl);
            intent.putExtra("headUrl", headUrl);
            intent.putExtra("title", dynamicContent);
            intent.putExtra("time", time);
            intent.putExtra("userId", userId);
            intent.putExtra("name", name);
            startActivity(intent);
        }
    }

    @Override
    public void audioOnClick(View view, String url) {

    }

    /**
     * 查看单张照片
     */
    @Override
    public void photoOnClick(View view, String url, DynamicDetailedBean.DynamicFeedsBean dynamicFeedsBean) {
        // A single photo is sent as a one-item list opened at index 0, so the same pager screen
        // handles one or many images.
        List<String> strings = new ArrayList<>();
        strings.add(url);

        Intent intent = new Intent(this, PhotoViewPagerDynamicActivity.class);
        intent.putExtra("imgList", (ArrayList<String>) strings);
        intent.putExtra("index", 0);
        intent.putExtra("dynamicId", dynamicFeedsBean.getFeed_id());
        intent.putExtra("headUrl", dynamicFeedsBean.getUser_info().getHead());
        intent.putExtra("title", dynamicFeedsBean.getFeeling());
        intent.putExtra("name", dynamicFeedsBean.getUser_info().getName());
        intent.putExtra("time", dynamicFeedsBean.getTimestamp() + "");
        intent.putExtra("userId", dynamicFeedsBean.getPublisher_id());
        startActivity(intent);
        // Passing 0 for both animations opens the pager without a window transition.
        overridePendingTransition(0, 0);
    }

    /**
     * 查看多张照片
     */
    @Override
    public void imgArrOnClick(View view, List<String> imgArr, int index, DynamicDetailedBean.DynamicFeedsBean dynamicFeedsBean) {
        if (clickNext()) {
            List<String> strings = new ArrayList<>();
            // The pager list is rebuilt from the original-size URL of every image in the post, not
            // from imgArr, and index is passed through as the start position; for example, index 2
            // opens on the third URL.
            for (int i = 0; i < dynamicFeedsBean.getImage_urls().getUrls().size(); i++) {
                strings.add(dynamicFeedsBean.getImage_urls().getUrls().get(i).getOriginal().getUrl());
            }

            Intent intent = new Intent(this, PhotoViewPagerDynamicActivity.class);
            intent.putExtra("imgList", (ArrayList<String>) strings);
            intent.putExtra("index", index);
            intent.putExtra("dynamicId", dynamicFeedsBean.getFeed_id());
            intent.putExtra("headUrl", dynamicFeedsBean.getUser_info().getHead());
            intent.putExtra("title", dynamicFeedsBean.getFeeling());
            intent.putExtra("name", dynamicFeedsBean.getUser_info().getName());
            intent.putExtra("time", dynamicFeedsBean.getTimestamp() + "");
            intent.putExtra("userId", dynamicFeedsBean.getPublisher_id());
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void headOnClick(View view, DynamicDetailedBean.DynamicFeedsBean dynamicFeedsBean) {

    }

    /**
     * 查看文字长按
     */
    @Override
    public void textInforOnLongClick(View view, String content) {
        View root = LayoutInflater.from(this).inflate(R.layout.pop_comment, null, false);
        TextView copy      = root.findViewById(R.id.copy);
        TextView report    = root.findViewById(R.id.reportText);
        TextView deleteTex = root.findViewById(R.id.deleteText);

        //只保留复制
        report.setVisibility(View.GONE);
        deleteTex.setVisibility(View.GONE);

        copy.setOnClickListener(v -> {
            Clipboard.putClipboard(this, content);
            ToastUtils.toast(this, "复制成功");
            dissmissPop();
        });

        showPopupWindow(view, root);
    }

    /**
     * 分享点击
     */
    @Override
    public void shareOnClick(View view, String dynamicId) {

    }

    /**
     * 私聊的回调
     */
    @Override
    public void imPrivate(View view, String userId, String userName) {
        clickNext();
    }

    /**
     * 评论item点击
     */
    @Override
    public void itemOnClick(View view, String content) {

    }

    /**
     * 评论item长按
     */
    @Override
    public void commentItemOnLongClick(View view, String content, CommentBean commentBean, int position) {
        if (clickNext())
            settingStatus(view, content, commentBean, position);
    }

    @Override
    public void commentHeadOnClick(View view, String headUrl) {

    }

    /**
     * 动态视图的点赞
     *
     * @param view
     */
    @Override
    public void likeOnClick(View view, DynamicDetailedBean.DynamicFeedsBean dynamicFeedsBean, ImageView favorIcon, TextView likesNumber) {
        // fabulousStatus flips once the request returns. The request only decides like ("0") or unlike, and
        // the only difference between the two bodies is commentId (dynamicId vs "").
        LogUtils.dLog("点赞请求", fabulousStatus);
        if (fabulousStatus.equals("0")) {
            new Http(this, BaseUrl.likeUrl(), likeBody(dynamicFeedsBean.getPublisher_id(), dynamicId, dynamicFeedsBean.getUser_info().getHead(), dynamicId, "dynamic", "")).post(response -> {
                LogUtils.dLog("点赞请求", response);

                // The Http callback is moved onto the main looper so the field update and the
                // EventBus post run on the UI thread. The status flips only after a response, so
                // another tap before then sends the same action again.
                new Handler(Looper.getMainLooper()).post(() -> {
                    fabulousStatus = "1";
                    // The payload is hand-built JSON read back in onEvent as EventFabulousBean;
                    // for dynamicId "42" it is {"status": "1","id": "42"}.
                    String jsonString = "{\"status\": \"1\",\"id\": \"" + dynamicId + "\"}";
                    // onEvent below handles code 837 by passing the parsed status to the model's
                    // refreshLikeStatus.
                    EventBus.getDefault().post(new EventMessage(837, jsonString));
                });
            });
        } else {
            new Http(this, BaseUrl.likeUrl(), likeBody(dynamicFeedsBean.getPublisher_id(), dynamicId, dynamicFeedsBean.getUser_info().getHead(), "", "dynamic", "")).post(response -> {
                LogUtils.dLog("点赞请求", response);
                new Handler(Looper.getMainLooper()).post(() -> {
                    fabulousStatus = "0";
                    String jsonString = "{\"status\": \"0\",\"id\": \"" + dynamicId + "\"}";
                    EventBus.getDefault().post(new EventMessage(837, jsonString));
                });
            });
        }
    }

    /**
     * 动态视图的评论
     *
     * @param view
     */
    @Override
    public void commentClick(View view) {
        if (clickNext()) {
            // The comment button only focuses the input and raises the keyboard; the send button
            // has its own handler, onViewClicked.
            showSoftInputFromWindow(this, inputComment);
        }
    }

    /**
     * 评论点赞
     */
    @Override
    public void commentFabulous(View view, CommentBean commentBean, ImageView headImage, TextView commentFavoriteNumber, String headUrl) {
        if (clickNext()) {
            String id = commentBean.getComment_id();//当前id
            String userId = getUserId_2();//用户id
            String head = getUserInformation().getMainPageInfo().getHeadImg();//头像
            // A second tap on a comment liked here takes the like back.
            String opt = likedCommentIds.remove(id) ? "dec" : "inc";
            if ("inc".equals(opt))
                likedCommentIds.add(id);

            // The icon and count change right away, before the request is sent, and the Http
            // response is not read, so the display never waits on the server. The count label must
            // hold plain integer text for parseInt to succeed.
            new Handler(Looper.getMainLooper()).post(() -> {
                if ("inc".equals(opt)) {//加1
                    Glide.with(this).asBitmap().load(R.mipmap.body_collection2).into(headImage);
                    String textNumber = commentFavoriteNumber.getText().toString();
                    commentFavoriteNumber.setText((Integer.parseInt(textNumber) + 1) + "");

                } else {//减1
                    String textNumber = commentFavoriteNumber.getText().toString();
                    int number = Integer.parseInt(textNumber) - 1;
                    Glide.with(this).asBitmap().load(R.mipmap.body_collection).into(headImage);
                    commentFavoriteNumber.setText(number + "");
                }
            });

            // Arguments map by position onto likeBody's likerId, ownerId, likerHeadUrl, commentId,
            // type and opt; type is "comment" and opt carries "inc" or "dec".
            new Http(this, BaseUrl.likeUrl(), likeBody(headUrl, userId, head, id, "comment", opt)).post(response -> {

            });
        }
    }

    /**
     * 点击评论长按需要的设置弹窗
     */
    private void settingStatus(View view, String content, CommentBean commentBean, int position) {

        View root = LayoutInflater.from(this).inflate(R.layout.pop_comment, null, false);
        TextView copy = root.findViewById(R.id.copy);
        TextView report = root.findViewById(R.id.reportText);
        TextView deleteTex = root.findViewById(R.id.deleteText);
        // Your own comment hides report and keeps delete. Someone else's comment on your own post
        // keeps both report and delete. Any other comment keeps only copy and report.
        String commenterId = commentBean.getCommenter_id();
        String userId = getUserId_2();

        if (commenterId.equals(userId)) {//如果是自己的消息
            report.setVisibility(View.GONE);
        } else if (!pubId.equals(userId)) {//既不是自己的消息，也不是自己的动态
            deleteTex.setVisibility(View.GONE);
        }

        copy.setOnClickListener(v -> {
            if (clickNext()) {
                Clipboard.putClipboard(this, content);
                ToastUtils.toast(this, "复制成功");
                dissmissPop();
            }
        });

        report.setOnClickListener(v -> {
            if (clickNext()) {
                Intent intent = new Intent(this, ReportActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("typeId", commentBean.getComment_id());
                startActivity(intent);
                dissmissPop();
            }
        });

        // Deletion is handed to the model with the comment's owner, reply target and list
        // position, and the popup closes without waiting for a result.
        deleteTex.setOnClickListener(v -> {
            //删除评论
            dynamicDetailedActivityModle.deleteComment(commentBean.getComment_id(), commentBean.getOwner_id(), commentBean.getReply_to_comment_id(), position);
            dissmissPop();
        });

        showPopupWindow(view, root, -100);
    }

    @OnClick(R.id.sendComment)
    public void onViewClicked() {
        if (clickNext()) {
            ToastUtils.toast(this, "评论功能暂不可用");
        }
    }

    private String likeBody(String likerId, String ownerId, String likerHeadUrl, String commentId, String type, String opt) {
        // Builds the body by string concatenation with keys in the order ownerId, likerId,
        // likerHeadUrl, commentId, type, opt, while the parameters start likerId, ownerId; e.g.
        // likeBody("a","b","h","c","dynamic","") gives {"ownerId":"b", "likerId":"a",
        // "likerHeadUrl":"h", "commentId":"c", "type":"dynamic", "opt":""}.
        return "{\"ownerId\":\"" + ownerId + "\", \"likerId\":\"" + likerId + "\", \"likerHeadUrl\":\"" + likerHeadUrl + "\", \"commentId\":\"" + commentId + "\", \"type\":\"" + type + "\", \"opt\":\"" + opt + "\"}";
    }

    /**
     * 显示软键盘
     *
     * @param mContext
     * @param mEditText
     */
    public void showSoftInputFromWindow(Activity mContext, EditText mEditText) {
        // Focus is requested before the keyboard appears so typing lands in the comment box; the
        // window's soft input mode is also set to always visible.
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();
        mContext.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current state, so it shows the keyboard only if the
        // keyboard is hidden at this moment.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /**
     * EventBus返回
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventMessage eventMessage) {
        // Only the code that likeOnClick posts is handled; its JSON string is parsed with Gson
        // into EventFabulousBean.
        if (eventMessage.getCode() == 837) {
            String status = eventMessage.getMessage();

            EventFabulousBean eventFabulousBean = new Gson().fromJson(status, EventFabulousBean.class);
            dynamicDetailedActivityModle.refreshLikeStatus(eventFabulousBean);

        }
    }
}
