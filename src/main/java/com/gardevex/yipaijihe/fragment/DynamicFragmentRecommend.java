/*
 * Shows a vertical list of recommended dynamics that DynamicModle fetches into a
 * DynamicRecyclerViewNewAdapter. onCreateView binds the views, registers on the default EventBus,
 * builds the adapter and model, attaches the adapter, and then wires three data paths. An initial
 * load appends, pull-to-refresh clears and replaces, and the adapter's more hook appends the next
 * batch. EventBus messages then patch the adapter in place, updating a fabulous status or removing
 * an item by id. onDestroyView undoes the binding and the EventBus registration together.
 */
package com.gardevex.yipaijihe.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.adapter.DynamicRecyclerViewNewAdapter;
import com.gardevex.yipaijihe.bean.EventFabulousBean;
import com.gardevex.yipaijihe.bean.RecommendDynamicBean;
import com.gardevex.yipaijihe.message.EventMessage;
import com.gardevex.yipaijihe.modle.DynamicFragmentModle;
import com.gardevex.yipaijihe.modle.DynamicModle;
import com.gardevex.yipaijihe.new_ui.OpenConstruction;
import com.gardevex.yipaijihe.utils.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

public class DynamicFragmentRecommend extends BaseFragment {


    @BindView(R.id.refrershHeader)
    ClassicsHeader refrershHeader;
    /**
     * Non-null only after onCreateView, which sets it in the same pass that registers on EventBus,
     * so onDestroyView treats it as the sign that both exist.
     */
    private Unbinder bind;
    @BindView(R.id.dynamicRecyclerView)
    RecyclerView dynamicRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    DynamicRecyclerViewNewAdapter recyclerViewNewAdapter;
    private DynamicModle dynamicModle;
    private MediaPlayer mediaPlayer;
    private DynamicFragmentModle dynamicFragmentModle;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dynamic_recommend,container,false);
        // Must run before setStyle and intoData, which dereference the injected views.
        bind = ButterKnife.bind(this, view);
        // Stays registered until onDestroyView, so events reach this fragment only while its view
        // exists.
        EventBus.getDefault().register(this);
        recyclerViewNewAdapter = new DynamicRecyclerViewNewAdapter(getContext());
        dynamicModle = new DynamicModle(getContext());
        setStyle();
        intoData();
        return view;
    }

    private void setStyle() {
        dynamicRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false));
        dynamicRecyclerView.setAdapter(recyclerViewNewAdapter);
    }


    /**
     * Delivered on the main thread, so the adapter can be changed directly; any other code falls
     * through the switch and is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventMessage msg){
        switch (msg.getCode()){
            // Code 837 carries a JSON EventFabulousBean, and only its id and status are passed on
            // to the adapter.
            case 837:
                String message = msg.getMessage();
                Gson gson = new Gson();
                EventFabulousBean eventFabulousBean = gson.fromJson(message, EventFabulousBean.class);
                recyclerViewNewAdapter.refreshFabulousStatus(eventFabulousBean.getId(),eventFabulousBean.getStatus());
                break;
            // For a delete the message text itself is the dynamic id.
            case OpenConstruction.EVENT_DYNAMIC_DELETE:
                String dynamicId = msg.getMessage();
                recyclerViewNewAdapter.deleteDynamicById(dynamicId);
                break;
        }
    }

    private void intoData() {
        // A refresh clears the adapter before adding, so the list then holds only the returned
        // batch, and the header stops spinning only once the callback arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                dynamicModle.getRecommendDynamic(new DynamicModle.dataCallBack() {
                    @Override
                    public void getRecommendData(List<RecommendDynamicBean.DataBean> data) {
                        recyclerViewNewAdapter.clearAllData();
                        recyclerViewNewAdapter.addData(data);
                        refreshLayout.finishRefresh();
                    }
                });
            }
        });
        // The first page is appended to the adapter that was just created in onCreateView.
        dynamicModle.getRecommendDynamic(new DynamicModle.dataCallBack() {
            @Override
            public void getRecommendData(List<RecommendDynamicBean.DataBean> data) {
                recyclerViewNewAdapter.addData(data);
            }
        });
        // The adapter calls this when it needs more items, and each later page goes after the
        // current ones instead of replacing them.
        recyclerViewNewAdapter.setMoreListener(new DynamicRecyclerViewNewAdapter.moreListener() {
            @Override
            public void moreListener() {
                dynamicModle.getMoreRecommendDynamic(new DynamicModle.dataCallBack() {
                    @Override
                    public void getMoreRecommendData(List<RecommendDynamicBean.DataBean> data) {
                        recyclerViewNewAdapter.addData(data);
                    }
                });
            }
        });
    }



    public void deleteDynamicById(String dynamicId) {

    }

    @Override
    public void onDestroyView() {
        // bind also stands in for the EventBus registration, since onCreateView sets both
        // together.
        if (bind!=null){
            bind.unbind();
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }



}
