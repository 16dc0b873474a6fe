/*
 * Shows a scrolling list of dating posts with a header row of icons, loaded through a
 * DatingFragmentModle whose callbacks feed a DatingRecyclerVIewAdapter. onCreateView binds the
 * views, registers with EventBus and builds the model, then calls initView before initData,
 * because the data callbacks write into the adapter that initView creates. Pull-to-refresh clears
 * the adapter and reloads, while the adapter's load-more hook appends further results. An EventBus
 * message with code 844 posts a sign-up request built from values held in DatingTemp plus the
 * message text as its single image entry, then shows a confirmation dialog on the host activity.
 */
package com.gardevex.yipaijihe.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.activity.CreateDatingActivity;
import com.gardevex.yipaijihe.adapter.DatingRecyclerVIewAdapter;
import com.gardevex.yipaijihe.bean.DatingBean;
import com.gardevex.yipaijihe.bean.SignUpDatingBean;
import com.gardevex.yipaijihe.message.EventMessage;
import com.gardevex.yipaijihe.modle.DatingFragmentModle;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.BaseFragment;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.DatingTemp;
import com.gardevex.yipaijihe.utils.Http;
import com.gardevex.yipaijihe.utils.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class DatingFragment extends BaseFragment {
	/**
	 * Set in onCreateView and released in onDestroyView, so it must exist before the view is torn
	 * down.
	 */
	private Unbinder bind;

	@BindView(R.id.release)
    TextView release;
	@BindView(R.id.titleBar)
	ConstraintLayout titleBar;
	@BindView(R.id.datingRecyclerView)
	RecyclerView datingRecyclerView;
	@BindView(R.id.datingRefrershHeader)
	ClassicsHeader datingRefrershHeader;
	@BindView(R.id.datingRefreshFollow)
	SmartRefreshLayout datingRefresh;
	private DatingFragmentModle modle;
	/**
	 * Created in initView and shared by every callback in initData, so the first load, load-more
	 * and refresh all write into this one instance.
	 */
	DatingRecyclerVIewAdapter datingRecyclerVIewAdapter;



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_dating, container, false);
		// Binding must come first because StatusBarUtil and initView use the bound fields, which
		// stay null until this call.
		bind = ButterKnife.bind(this,view);
		// Pairs with the unregister in onDestroyView, so onEvent is only delivered while the
		// fragment's view exists.
		EventBus.getDefault().register(this);
		modle = new DatingFragmentModle(getContext());
		StatusBarUtil.setPaddingSmart(getActivity(), titleBar);

		initView();
		initData();
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
		bind.unbind();
	}

	private void initView() {
        datingRecyclerVIewAdapter =  new DatingRecyclerVIewAdapter(getContext() );
        datingRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        datingRecyclerView.setAdapter(datingRecyclerVIewAdapter);
    }

	private void initData() {

		// The icon and list requests start independently, so their callbacks may arrive in either
		// order; each anonymous dataCallBack overrides only the method its own request uses.
		modle.getIconData(new DatingFragmentModle.dataCallBack() {

            @Override
            public void iconDataBack(List<DatingFragmentModle.IconBean.DataBean> iconList) {

                datingRecyclerVIewAdapter.addTitleIcon(iconList);
            }
        });

		modle.getData(new DatingFragmentModle.dataCallBack() {
			@Override
			public void datingDataBack(List<DatingBean.DataBean> datalist) {
				datingRecyclerVIewAdapter.addDatingData(datalist);
			}
		});

        //上拉加载监听
        datingRecyclerVIewAdapter.addMoreListener(() -> modle.getMoreData(new DatingFragmentModle.dataCallBack() {
            @Override
            public void datingDataBack(List<DatingBean.DataBean> datalist) {
                // Appends without clearing, unlike the refresh callback below, so each load-more
                // grows the current list.
                datingRecyclerVIewAdapter.addDatingData(datalist);
            }
        }));

		//设置刷新监听
		datingRefresh.setOnRefreshListener(refreshLayout -> modle.getData(new DatingFragmentModle.dataCallBack() {
			@Override
			public void datingDataBack(List<DatingBean.DataBean> datalist) {
				// finishRefresh runs only once data comes back, and clear comes before
				// addDatingData so the refreshed results replace the list instead of being
				// appended to it.
				datingRefresh.finishRefresh();
				datingRecyclerVIewAdapter.clear();
				datingRecyclerVIewAdapter.addDatingData(datalist);

			}
		}));
	}

	public void deleteDynamicById(String id) {

	}

	//跳转到发布约会页面
	@OnClick(R.id.release)
	public void onViewClicked() {
		// Opens CreateDatingActivity only when clickNext() returns true; otherwise the click does
		// nothing.
		if(clickNext()){
			Intent intent = new Intent(getContext(), CreateDatingActivity.class);
			startActivity(intent);
		}
	}




	@Subscribe(threadMode = ThreadMode.MainThread)//MainThread可以改为其他线程
	public void onEvent(EventMessage eventMessage) {
		// Any other code is ignored. The ids come from DatingTemp's static fields, so they must be
		// set before a code 844 message is posted, or the request carries whatever values are left
		// there.
		if(eventMessage.getCode() == 844){
			SignUpDatingBean signUpDatingBean = new SignUpDatingBean();
			signUpDatingBean.setTimelineId(DatingTemp.tempTimelineId);
			signUpDatingBean.setId(DatingTemp.tempId);
			Log.d("asdfghjID", DatingTemp.tempTimelineId );
			Log.d("asdfghjID", DatingTemp.tempId + "" );
			Log.d("asdfghjID", "============================================");
			// The cast requires the host activity to be a BaseActivity; getUserId_2 supplies the
			// user id sent with the sign-up.
			signUpDatingBean.setUserId(((BaseActivity)getActivity()).getUserId_2());
			List<String> images = new ArrayList<>();
			images.add(eventMessage.getMessage());
			signUpDatingBean.setImgs(images);
			// The bean is serialised with Gson and posted as the request body to the address from
			// BaseUrl.signUpAppointment().
			Http http = new Http(getContext(), BaseUrl.signUpAppointment(),  new Gson().toJson(signUpDatingBean));
			http.post(data -> {
				// The response can arrive after the fragment is detached, in which case
				// getActivity() is null and no dialog work is done.
				if (getActivity() == null) {
					return;
				}
				((BaseActivity)getActivity()).dismissDialog();
				// After a 750 ms delay the activity is fetched and null-checked again, since the
				// fragment may have been detached during the wait.
				new Handler().postDelayed(() -> {
					BaseActivity activity = (BaseActivity) getActivity();
					if (activity == null) {
						return;
					}
					View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_open_vip, null,false);
					TextView dialogInfo = dialogView.findViewById(R.id.dialogInfo);
					dialogInfo.setText("您已报名成功，请耐心等待对方回复");
					TextView dialogButton = dialogView.findViewById(R.id.dialogButton);
					dialogButton.setText("好的");
					// The OK button closes the dialog only when the activity's clickNext() returns
					// true.
					dialogButton.setOnClickListener(v -> {
						if(activity.clickNext()) {
							activity.dismissDialog();
						}
					});
					activity.showDialog(dialogView);
				},750);
			});
		}
	}

}
