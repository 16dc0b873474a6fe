/*
 * Shows a feed of posts fetched by DynamicModle.getFollowDynamic, switching between two refresh
 * layouts: defectLayout is shown when a load returns no items and refreshFollow when it returns
 * some. onCreateView binds views, registers with EventBus and attaches the adapter, but loading
 * starts only when intoData is called, which must happen after onCreateView because it uses the
 * bound views and dynamicModle. Both layouts reload on pull-to-refresh, the adapter's load-more
 * hook appends further results, and EventBus messages update a post's like status or remove a
 * post.
 */
package com.gardevex.yipaijihe.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.gardevex.yipaijihe.utils.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

public class DynamicFragmentFollow extends BaseFragment {
	private Unbinder bind;
	//MediaPlayer
	private MediaPlayer mediaPlayer;

	@BindView(R.id.refrershHeader)
	ClassicsHeader refrershHeader;
	@BindView(R.id.dynamicRecyclerView)
	RecyclerView dynamicRecyclerView;
	@BindView(R.id.refreshFollow)
	SmartRefreshLayout refreshFollow;
	@BindView(R.id.defectLayout)
	SmartRefreshLayout defectLayout;

	private DynamicModle dynamicModle;
	private DynamicFragmentModle dynamicFragmentModle;

	/**
	 * Created in onCreateView before setStyle attaches it, so intoData's callbacks have an adapter
	 * to fill once the view exists.
	 */
	DynamicRecyclerViewNewAdapter recyclerViewNewAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_dynamic_follow, container, false);
		bind = ButterKnife.bind(this,view);
		EventBus.getDefault().register(this);
		Log.d("vgysdfads","动态关注");
		dynamicModle = new DynamicModle(getContext());
		recyclerViewNewAdapter = new DynamicRecyclerViewNewAdapter(getContext());
		setStyle();
		return view;
	}

	//获取数据
	public void intoData(){
		// The first results go through addData without clearing the adapter, unlike the two
		// refresh paths below.
		dynamicModle.getFollowDynamic(new DynamicModle.dataCallBack() {
			@Override
			public void getFollowData(List<RecommendDynamicBean.DataBean> data) {
				// An empty result hides the list's layout and shows defectLayout instead; for
				// example a 0-item result leaves only defectLayout visible, and a later pull on it
				// can bring the list back.
				if(data.size() > 0){
					defectLayout.setVisibility(View.GONE);
					refreshFollow.setVisibility(View.VISIBLE);
				}else{
					defectLayout.setVisibility(View.VISIBLE);
					refreshFollow.setVisibility(View.GONE);
				}
				recyclerViewNewAdapter.addData(data);
			}
		});

		//上拉加载监听
		recyclerViewNewAdapter.setMoreListener(() -> {
			// Appends the next results as they arrive; visibility is not re-checked here, so an
			// empty result leaves the layouts as they are.
			dynamicModle.getMoreFollowDynamic(new DynamicModle.dataCallBack() {
				@Override
				public void getMoreFollowData(List<RecommendDynamicBean.DataBean> data) {
					recyclerViewNewAdapter.addData(data);
				}
			});
		});




		//设置刷新监听
		refreshFollow.setOnRefreshListener(refreshLayout -> {

			dynamicModle.getFollowDynamic(new DynamicModle.dataCallBack() {
				@Override
				public void getFollowData(List<RecommendDynamicBean.DataBean> data) {
					if(data.size() > 0){
						defectLayout.setVisibility(View.GONE);
						refreshFollow.setVisibility(View.VISIBLE);
					}else{
						defectLayout.setVisibility(View.VISIBLE);
						refreshFollow.setVisibility(View.GONE);
					}
					// The visibility switch runs before finishRefresh, and clearAllData before
					// addData, so a refresh replaces the list rather than extending it.
					refreshFollow.finishRefresh();
					recyclerViewNewAdapter.clearAllData();
					recyclerViewNewAdapter.addData(data);

				}
			});
		});
		// defectLayout is the empty-state view; pulling it repeats the same reload, so the user
		// can recover from an empty result while the list layout is hidden.
		defectLayout.setOnRefreshListener(refreshLayout -> {

			dynamicModle.getFollowDynamic(new DynamicModle.dataCallBack() {
				@Override
				public void getFollowData(List<RecommendDynamicBean.DataBean> data) {
					if(data.size() > 0){
						defectLayout.setVisibility(View.GONE);
						refreshFollow.setVisibility(View.VISIBLE);
					}else{
						defectLayout.setVisibility(View.VISIBLE);
						refreshFollow.setVisibility(View.GONE);
					}
					// Ends defectLayout's own refresh animation, since that is the layout pulled
					// on this path.
					defectLayout.finishRefresh();
					recyclerViewNewAdapter.clearAllData();
					recyclerViewNewAdapter.addData(data);

				}
			});
		});
	}

	private void setStyle(){
		dynamicRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
		dynamicRecyclerView.setAdapter(recyclerViewNewAdapter);
	}


	@Override
	public void onDestroyView() {
		// bind is null if onCreateView never ran, and the isRegistered check skips unregistering a
		// subscriber that was never added; both happen before super.onDestroyView().
		if(bind != null){
			bind.unbind();
		}
		if(EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().unregister(this);
		}
		super.onDestroyView();
	}



	@Subscribe(threadMode = ThreadMode.MainThread)//MainThread可以改为其他线程
	public void onEvent(EventMessage eventMessage) {
		// Codes other than the two cases are ignored.
		switch (eventMessage.getCode()){
			case 0x0345://点赞
				// The message body is JSON parsed into EventFabulousBean, whose id and status tell
				// the adapter which post's like state to update.
				String fabulousJson = eventMessage.getMessage();
				EventFabulousBean fabulousBean = new Gson().fromJson(fabulousJson, EventFabulousBean.class);
				recyclerViewNewAdapter.refreshFabulousStatus(fabulousBean.getId(),fabulousBean.getStatus());
				break;

			case 0x0809://删除成功
				// The message text is the id of the post to remove from the adapter.
				recyclerViewNewAdapter.deleteDynamicById(eventMessage.getMessage());
				break;

		}
	}

	/**
	 * Concatenates the six arguments into a JSON object string, each as a quoted string value; a
	 * null argument becomes the quoted text null.
	 */
	private String likeBody(String onwerId,String likerId,String liherHeadurl,String commentId,String type,String opt){
		return "{\"ownerId\":\"" + onwerId + "\", " +
				"\"likerId\":\"" + likerId + "\", " +
				"\"likerHeadUrl\":\"" + liherHeadurl + "\", " +
				"\"commentId\":\"" + commentId + "\", " +
				"\"type\":\"" + type + "\", " +
				"\"opt\":\"" + opt +"\"}";
	}
}
