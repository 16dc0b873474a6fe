/*
 * Shows a two-column grid of users for a type string from the fragment arguments, loading them
 * through MineModel.getLikeList and displaying them with LikeListAdapter. onCreateView loads the
 * first page, a pull-to-refresh reloads and replaces the rows, and the adapter's more callback
 * appends further pages. Each first-page load writes a total count into week_num and switches
 * between the grid and defaultPage when the list is null or empty. Tapping a user opens that
 * user's home page; for type "1", a current user whose VIP flag is "0" sees a VIP dialog instead.
 */
package com.gardevex.yipaijihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.bean.LikeListBean;
import com.gardevex.yipaijihe.new_ui.adapter.LikeListAdapter;
import com.gardevex.yipaijihe.new_ui.model.MineModel;
import com.gardevex.yipaijihe.new_ui.util.DialogUtil;
import com.gardevex.yipaijihe.new_ui.util.ToActivityUtils;
import com.gardevex.yipaijihe.utils.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class Like1Fragment extends BaseFragment {
    private MineModel model;
    private SmartRefreshLayout datingRefreshFollow;
    private LikeListAdapter likeListAdapter;
    private LinearLayout defaultPage;
    private TextView week_num;
    private LinearLayout title_num_ll;

    private String type;

    public Like1Fragment() {
    }

    /**
     * The type is kept in the arguments Bundle so it survives recreation through the no-argument
     * constructor.
     */
    public Like1Fragment(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before anything else; type must be non-null, since equals is called on it below and
        // in the click handler.
        type = getArguments().getString("type");
        View view = inflater.inflate(R.layout.fragment_like, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        datingRefreshFollow = view.findViewById(R.id.datingRefreshFollow);
        defaultPage = view.findViewById(R.id.defaultPage);
        week_num = view.findViewById(R.id.week_num);
        title_num_ll = view.findViewById(R.id.title_num_ll);
        if (type.equals("1")){
            title_num_ll.setVisibility(View.GONE);
        }else {
            title_num_ll.setVisibility(View.GONE);
        }


        model = new MineModel(getContext());
        likeListAdapter = new LikeListAdapter(getContext());
        // The adapter receives the current user's VIP flag from the hosting BaseActivity's user
        // information, along with the type.
        likeListAdapter.setVip(getBaseActivity().getUserInformation().getVipFlag());
        likeListAdapter.setTypeLike(type);

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(likeListAdapter);
        likeListAdapter.setClick(new LikeListAdapter.ItemClick() {
            @Override
            public void onItemClick(String userId) {
                // Only type "1" is gated: a VIP flag of exactly "0" shows the VIP dialog, and any
                // other flag value opens the home page; every other type opens it directly.
                if (type.equals("1")){
                    if (getBaseActivity().getUserInformation().getVipFlag().equals("0")){
                        new DialogUtil(getActivity()).showVipDialog();
                    }else {
                        new ToActivityUtils(getActivity()).toOtherHome(userId,null);
                    }
                }else {
                    new ToActivityUtils(getActivity()).toOtherHome(userId,null);
                }
            }
        });
        datingRefreshFollow.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // false asks for the first page again; its result replaces the adapter contents.
                model.getLikeList(false, type, new MineModel.CallBackLikeList() {
                    @Override
                    public void success(LikeListBean.DataBean msg) {
                        // The total count from the response, followed by a unit suffix.
                        week_num.setText(msg.getAllAccost() + "人");
                        // A null or empty list hides the refresh container and shows defaultPage,
                        // and finishRefresh is called only in the non-empty branch; with 5 users,
                        // the old rows are cleared and those 5 are added.
                        if(msg.getUserAccostVos() == null || msg.getUserAccostVos().size() == 0){
                            datingRefreshFollow.setVisibility(View.GONE);
                            defaultPage.setVisibility(View.VISIBLE);
                        }else {
                            datingRefreshFollow.setVisibility(View.VISIBLE);
                            defaultPage.setVisibility(View.GONE);
                            datingRefreshFollow.finishRefresh();
                            likeListAdapter.clearData(); likeListAdapter.addData(msg.getUserAccostVos());
                        }
                    }
                });
            }
        });

        likeListAdapter.setOnMoreListener(new LikeListAdapter.OnMoreListener() {
            @Override
            public void more() {
                // true asks for the next page; a null list is ignored, and any other list is
                // appended to the rows already shown.
                model.getLikeList(true, type, new MineModel.CallBackLikeList() {
                    @Override
                    public void success(LikeListBean.DataBean msg) {
                        if(msg.getUserAccostVos() == null) return;
                        likeListAdapter.addData(msg.getUserAccostVos());
                    }
                });
            }
        });

        // First load when the view is created: the same visibility rules as refresh apply, but the
        // adapter is not cleared first because it starts empty.
        model.getLikeList(false, type, new MineModel.CallBackLikeList() {
            @Override
            public void success(LikeListBean.DataBean msg) {
                week_num.setText(msg.getAllAccost() + "人");
                if(msg.getUserAccostVos() != null){
                    if (msg.getUserAccostVos().size() == 0) {
                        datingRefreshFollow.setVisibility(View.GONE);
                        defaultPage.setVisibility(View.VISIBLE);
                    } else {
                        datingRefreshFollow.setVisibility(View.VISIBLE);
                        defaultPage.setVisibility(View.GONE);
                        datingRefreshFollow.finishRefresh();
                        likeListAdapter.addData(msg.getUserAccostVos());
                    }
                }else {
                    datingRefreshFollow.setVisibility(View.GONE);
                    defaultPage.setVisibility(View.VISIBLE);
                }
            }
        });
        return view;
    }
}
