/*
 * Shows a two-column grid of visitors fetched from the visitor-list endpoint, for a type string
 * taken from the fragment arguments. onCreateView wires up the grid, the item clicks and
 * pull-to-refresh, then sends the first request itself. The first load and each refresh post the
 * same userId, type, limit and offset fields and replace the adapter's items with the returned
 * visitors. The day count and total count from the response fill two text views. For type "1",
 * opening a visitor's home page requires a VIP flag other than "0".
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

import com.google.gson.Gson;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.adapter.FootRecyclerViewAdapter;
import com.gardevex.yipaijihe.bean.FootBean;
import com.gardevex.yipaijihe.new_ui.util.DialogUtil;
import com.gardevex.yipaijihe.new_ui.util.ToActivityUtils;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.BaseFragment;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.Http;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

public class Foot1Fragment extends BaseFragment{
    private String type = "0";
    /**
     * offset is 0 in every request this class sends, so each request asks for the first 100
     * visitors.
     */
    private int limit = 100;
    private int offset = 0;
    private FootRecyclerViewAdapter footRecyclerViewAdapter;
    private TextView today_num;
    private TextView week_num;
    private SmartRefreshLayout datingRefreshFollow;
    private LinearLayout title_num_ll;
    public Foot1Fragment() {
    }

    /**
     * Stores the type in the arguments so onCreateView can read it. The no-argument constructor
     * sets no arguments, so getArguments() returns null and the getString call in onCreateView
     * throws.
     */
    public Foot1Fragment(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Replaces the "0" default and is read before any of the code below uses type.
        type = getArguments().getString("type");
        View rootView = inflater.inflate(R.layout.fragment_foot, container, false);
        
        RecyclerView recyclerView = rootView.findViewById(com.luck.picture.lib.R.id.recyclerView);
        datingRefreshFollow = rootView.findViewById(R.id.datingRefreshFollow);
        
        
        today_num = rootView.findViewById(R.id.today_num);
        week_num = rootView.findViewById(R.id.week_num);
        title_num_ll = rootView.findViewById(R.id.title_num_ll);
        if(type.equals("1")) {
            title_num_ll.setVisibility(View.GONE);
        } else {
            title_num_ll.setVisibility(View.GONE);
        }
        footRecyclerViewAdapter = new FootRecyclerViewAdapter(getContext(), type);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(footRecyclerViewAdapter);
        footRecyclerViewAdapter.setFootItemClick(new FootRecyclerViewAdapter.FootItemClick() {
            @Override
            public void onfootItemClick(String userId) {
                if(type.equals("1")) {
                    // For type "1", a VIP flag of "0" shows the VIP dialog and any other flag
                    // opens the home page; every other type opens the home page directly. For
                    // example, type "1" with VIP flag "1" calls toOtherHome(userId, null).
                    if(getBaseActivity().getUserInformation().getVipFlag().equals("0")) {
                        new DialogUtil(getBaseActivity()).showVipDialog();
                    } else {
                        new ToActivityUtils(getBaseActivity()).toOtherHome(userId, null);
                    }
                } else {
                    new ToActivityUtils(getBaseActivity()).toOtherHome(userId, null);
                }
            }
        });
        datingRefreshFollow.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting offset to 0 makes every refresh reload from the start.
                offset = 0;
                Map<String, String> map = new HashMap<>();
                map.put("userId", ((BaseActivity) getActivity()).getUserId_2());
                map.put("type", type);
                map.put("limit", limit + "");
                map.put("offset", offset + "");

                new Http(getContext(), BaseUrl.getVisitorList(), map).post(data -> {
                    try {
                        FootBean footBean = new Gson().fromJson(data, FootBean.class);
                        // Only response code "200" updates the views; any other code leaves them
                        // unchanged.
                        if(footBean.getCode().equals("200")) {

                            // The counts are shown with the suffix 次, so a dayCount of 3 is shown
                            // as "3次".
                            today_num.setText(footBean.getData().getDayCount() + "次");
                            week_num.setText(footBean.getData().getAllCount() + "次");

                            // A null visitors list leaves the grid unchanged, while a non-null one
                            // is cleared and then added, so an empty list empties the grid.
                            if(footBean.getData().getVisitors() != null) {
                                footRecyclerViewAdapter.clearData();
                                footRecyclerViewAdapter.addData(footBean.getData().getVisitors());
                            }
                        }
                    } catch (Exception e) {
                    }
                    // Runs after success, after a code other than "200" and after a swallowed
                    // exception such as bad JSON or missing data, so the spinner stops whenever a
                    // response arrives.
                    datingRefreshFollow.finishRefresh();

                });

            }
        });


        // The first load uses the same parameters as refresh and also replaces the list, since a
        // refresh may have filled it before this response arrives.
        Map<String, String> map = new HashMap<>();
        map.put("userId", ((BaseActivity) getActivity()).getUserId_2());
        map.put("type", type);
        map.put("limit", limit + "");
        map.put("offset", offset + "");

        // The handling here matches the refresh listener line for line, so a change to one
        // response handler needs the same change in the other.
        new Http(getContext(), BaseUrl.getVisitorList(), map).post(data -> {
            try {
                FootBean footBean = new Gson().fromJson(data, FootBean.class);
                if(footBean.getCode().equals("200")) {

                    today_num.setText(footBean.getData().getDayCount() + "次");
                    week_num.setText(footBean.getData().getAllCount() + "次");

                    if(footBean.getData().getVisitors() != null) {
                        footRecyclerViewAdapter.clearData();
                        footRecyclerViewAdapter.addData(footBean.getData().getVisitors());
                    }
                }
            } catch (Exception e) {
            }
            datingRefreshFollow.finishRefresh();

        });

        return rootView;
    }
}
