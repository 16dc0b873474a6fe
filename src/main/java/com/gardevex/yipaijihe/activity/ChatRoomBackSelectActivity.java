/*
 * Lets the user pick a chat room cover image from a three-column grid and sends the chosen image
 * URL back over EventBus. onCreate reads the optional "return" event code, builds the model, then
 * loads the first page. Pull-to-refresh replaces the adapter with fresh data, while load-more
 * appends to the existing adapter. Tapping a grid item only records its URL; the save button posts
 * that URL and closes the screen, or shows a toast if nothing was picked.
 */
package com.gardevex.yipaijihe.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.adapter.SystemImgRecyclreViewAdapter;
import com.gardevex.yipaijihe.message.EventMessage;
import com.gardevex.yipaijihe.modle.ChatRoomBackSelectActivityModle;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.greenrobot.event.EventBus;

public class ChatRoomBackSelectActivity extends BaseActivity implements SystemImgRecyclreViewAdapter.onCLick {

    @BindView(R.id.backButton)
    ImageView backButton;
    @BindView(R.id.activityTitle)
    TextView activityTitle;
    @BindView(R.id.messageRecyclerView)
    RecyclerView messageRecyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.saveImg)
    TextView saveImg;
    private ChatRoomBackSelectActivityModle modle;
    private SystemImgRecyclreViewAdapter systemImgRecyclreViewAdapter;
    /**
     * Holds the URL of the most recently tapped image. It stays null until an item is tapped, and
     * the save button checks it.
     */
    private String url;
    /**
     * Event code from the "return" extra. It is 0 when the extra is absent, and in that case save
     * posts with the default code instead.
     */
    private int returnEventBus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room_back_select);
        ButterKnife.bind(this);
        returnEventBus = getIntent().getIntExtra("return",0);
        modle = new ChatRoomBackSelectActivityModle(this);
        setStyle();
        intoData();
    }


    private void setStyle() {
        setTitle(activityTitle, "聊天室封面");
        messageRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
    }

    private void intoData() {
        // The first page creates the adapter. Load-more appends through this same field, so it
        // expects this callback to have set it already.
        modle.getData(data -> {
            systemImgRecyclreViewAdapter = new SystemImgRecyclreViewAdapter(ChatRoomBackSelectActivity.this, data);
            messageRecyclerView.setLayoutManager(new GridLayoutManager(ChatRoomBackSelectActivity.this, 3));
            messageRecyclerView.setAdapter(systemImgRecyclreViewAdapter);
            systemImgRecyclreViewAdapter.setOnClickListener(this);
        });
        refresh.setOnRefreshListener(refreshLayout -> {
            // Refresh builds a new adapter from the returned data instead of updating the old one,
            // so the grid restarts from this page. The click listener is set again because it
            // belongs to the adapter instance.
            modle.refreshPage(data -> {
                refresh.finishRefresh();
                systemImgRecyclreViewAdapter = new SystemImgRecyclreViewAdapter(ChatRoomBackSelectActivity.this, data);
                messageRecyclerView.setAdapter(systemImgRecyclreViewAdapter);
                systemImgRecyclreViewAdapter.setOnClickListener(this);
            });
        });

        refresh.setOnLoadMoreListener(refreshLayout -> {
            modle.addOffsetPage(data -> {
                refresh.finishLoadMore();
                systemImgRecyclreViewAdapter.addData(data);
            });
        });

    }

    @Override
    public void viewOnClick(View view, ChatRoomBackSelectActivityModle.ImgBean.DataBean dataBean) {
        // Selecting only stores the URL, and nothing is sent until save is pressed. A later tap
        // overwrites an earlier one.
        url = dataBean.getUrl();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.backButton, R.id.saveImg})
    public void onViewClicked(View view) {
        // Clicks are handled only when clickNext() returns true.
        if (clickNext()) {
            switch (view.getId()) {
                case R.id.backButton:
                    removeActivity();
                    break;
                case R.id.saveImg:
                    if (url != null) {
                        // 828 is the default event code when no return code was passed in
                        new Thread(()->{
                            // An intent with return=5 would post EventMessage(5, url). The post
                            // runs on a new thread, and the activity does not wait for it before
                            // calling removeActivity below.
                            if (returnEventBus == 0) {
                                EventBus.getDefault().post(new EventMessage(828, url));
                            } else {
                                EventBus.getDefault().post(new EventMessage(returnEventBus, url));
                            }
                        }).start();
                        removeActivity();


                    } else {
                        // Pressing save before any image is tapped leaves the screen open and
                        // shows this toast.
                        ToastUtils.toast(ChatRoomBackSelectActivity.this, "你还没有选择背景");
                    }
                    break;
            }
        }
    }
}
