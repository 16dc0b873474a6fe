/*
 * Shows a list of photo-wall entries, passed in the intent, as a horizontal gallery that pages one
 * item at a time. It opens at a given index and keeps an "n/total" counter in the title bar as the
 * user swipes. The adapter reports three actions back through a listener. A tap closes the screen.
 * Delete asks for confirmation and then posts a delete request. A check toggle posts an attribute
 * update. Both requests change local state only inside the Http callback, then refresh the
 * adapter; a delete also posts an EventBus message.
 */
package com.gardevex.yipaijihe.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.adapter.MinePhotoWallAdapter;
import com.gardevex.yipaijihe.bean.MyInforBean;
import com.gardevex.yipaijihe.message.EventMessage;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.Http;
import com.gardevex.yipaijihe.utils.StatusBarUtil;
import com.gardevex.yipaijihe.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MinePhotoWallActivity extends BaseActivity {
    @BindView(R.id.worldRecyclerView)
    RecyclerView worldRecyclerView;
    @BindView(R.id.back_button)
    ImageView backButton;
    @BindView(R.id.title_bar_tv)
    TextView title_bar_tv;
    @BindView(R.id.title_bar)
    LinearLayout title_bar;
    private MinePhotoWallAdapter minePhotoWallAdapter;
    /**
     * Entries read from the "data" extra; it supplies the counter total and the auth count, and
     * the check callback updates its entries in place.
     */
    private List<MyInforBean.PhotoWall> mData;
    /**
     * Start index from the "position" extra (default 0), used only for the first scroll.
     */
    private int position;
    /**
     * Read from the "isOther" extra and passed to the adapter before it gets data.
     */
    private boolean isOther = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_photo_wall);
        ButterKnife.bind(this);
        StatusBarUtil.immersive(this);//沉浸式状态栏
        StatusBarUtil.setPaddingSmart(this, title_bar);//标题栏适配状态栏高度
        // Unchecked cast: callers must put a serializable list of PhotoWall under "data", because
        // mData.size() is read later.
        mData = (List<MyInforBean.PhotoWall>) getIntent().getSerializableExtra("data");
        position = getIntent().getIntExtra("position", 0);
        isOther = getIntent().getBooleanExtra("isOther", false);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeActivity();
            }
        });
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        worldRecyclerView.setLayoutManager(layoutManager);
        minePhotoWallAdapter = new MinePhotoWallAdapter(this);
        minePhotoWallAdapter.isOther(isOther);
        // Makes each fling settle on one item, and findSnapView then returns that item, which
        // drives the counter.
        final PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(worldRecyclerView);
        worldRecyclerView.setItemViewCacheSize(-1);
        worldRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // State 0 is RecyclerView.SCROLL_STATE_IDLE, so the counter is rechecked once the
                // list has settled.
                if (newState == 0) {
                    View snapView = snapHelper.findSnapView(layoutManager);
                    if (layoutManager != null && snapView != null) {
                        int position = layoutManager.getPosition(snapView);
                        // Updates the title only when the snapped index changes; e.g. settling on
                        // index 2 of 5 items shows "3/5".
                        if (currentPostion != position) {
                            currentPostion = position;
                            title_bar_tv.setText((position + 1) + "/" + mData.size());
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll step, so the counter changes as soon as another item
                // becomes the snap target, before the scroll settles.
                View snapView = snapHelper.findSnapView(layoutManager);
                if (layoutManager != null && snapView != null) {
                    int position = layoutManager.getPosition(snapView);
                    if (currentPostion != position) {
                        currentPostion = position;
                        title_bar_tv.setText((position + 1) + "/" + mData.size());
                    }
                }
            }
        });
        minePhotoWallAdapter.setOnClickListener(new MinePhotoWallAdapter.onClick() {
            @Override
            public void onClickListener(MyInforBean.PhotoWall photoWall, int position) {
                removeActivity();
            }

            @Override
            public void deleteOnClick(MyInforBean.PhotoWall photoWall, int position) {
                // If clickNext() returns false, no dialog is built.
                if (!clickNext()) {
                    return;
                }
                View viewDeletedImg = LayoutInflater
                        .from(MinePhotoWallActivity.this)
                        .inflate(R.layout.dialog_delete_photo_wall, null, false);
                TextView deleteImgTitle = viewDeletedImg.findViewById(R.id.deleteImgTitle);
                TextView tvConfirm = viewDeletedImg.findViewById(R.id.confirm);
                TextView tvCancell = viewDeletedImg.findViewById(R.id.cancel);
                // Counts entries whose auth is "1" to choose the warning text. For example, if
                // exactly one entry has auth "1" and it is the one being deleted, the stronger
                // warning about losing the authenticated state is shown.
                int successAuthCount = 0;
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).getAuth().equals("1")) {
                        successAuthCount++;
                    }
                }
                if (1 == successAuthCount && "1".equals(photoWall.getAuth())) {
                    deleteImgTitle.setText("确定要删除最后一张认证照吗?删除后将丢失认证状态需要重新上传本人照片恢复认证标识! !");
                } else {
                    deleteImgTitle.setText("确定要删除吗？");
                }
                // Sends the user id and photo id; in the callback it removes the row at the
                // position captured when delete was tapped, posts event 0x804 with "500", and
                // closes the dialog.
                tvConfirm.setOnClickListener((v) -> {
                    Map<String, String> params = new HashMap<>();
                    params.put("userId", getUserId_2());
                    params.put("id", photoWall.getId() + "");
                    new Http(MinePhotoWallActivity.this, BaseUrl.delPhotoWallById(), params)
                            .post((result) -> {
                                minePhotoWallAdapter.deleteItem(position);
                                EventBus.getDefault().post(new EventMessage(0x804, "500"));
                                dismissDialog();
                            });
                });
                tvCancell.setOnClickListener((v) -> {
                    if (clickNext()) {
                        dismissDialog();
                    }
                });
                showDialog(viewDeletedImg);
            }

            @Override
            public void checkOnClick(MyInforBean.PhotoWall photoWall, int position, boolean chekc) {
                // Non-cancelable loading dialog; it is dismissed only in the success callback.
                showLoadingDialog("", false);
                Map<String, String> params = new HashMap<>();
                // "1" when the box is checked, "0" otherwise; the same value is stored locally
                // after success.
                params.put("type", chekc ? "1" : "0");
                params.put("id", photoWall.getId() + "");
                new Http(MinePhotoWallActivity.this, BaseUrl.updatePhotoAttribute(), params)
                        .post((result) -> {
                            dismissLoadingDialog();
                            ToastUtils.toastCenter(MinePhotoWallActivity.this, "设置成功");
                            // Writes the flag into mData at the adapter position and redraws that
                            // row, which relies on adapter positions matching mData indexes.
                            mData.get(position).setEphemeralFlag(chekc ? "1" : "0");
                            minePhotoWallAdapter.notifyItemChanged(position);
                        });
            }
        });
        worldRecyclerView.setAdapter(minePhotoWallAdapter);
        // Data is added after the adapter is attached; the scroll below then jumps straight to the
        // starting entry.
        minePhotoWallAdapter.addData(mData);
        worldRecyclerView.scrollToPosition(position);
    }

    /**
     * Last index shown in the title; -1 means none yet, so the first snap always sets the text.
     */
    private int currentPostion = -1;

}
