/*
 * Shows a list of JobSelectBean items in a vertical RecyclerView and relays item clicks to the
 * caller's onClick.
 */
package com.gardevex.yipaijihe.modle;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.yipaijihe.adapter.JobSelectRecyclerViewAdapter;
import com.gardevex.yipaijihe.bean.JobSelectBean;

import java.util.List;

public class JobSelectionActivityModle {
    private Context context;

    public JobSelectionActivityModle(Context context) {
        this.context = context;
    }

    /**
     * 设置布局并且实现点击返回显示
     *
     * @param jobSelectionRecyclerview
     * @param jobSelectList
     */
    public void setRecyclerView(RecyclerView jobSelectionRecyclerview, List<JobSelectBean> jobSelectList, onClick onClick) {
        jobSelectionRecyclerview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Each call makes a new adapter that wraps the caller's list.
        JobSelectRecyclerViewAdapter jobSelectRecyclerViewAdapter = new JobSelectRecyclerViewAdapter(context, jobSelectList);
        jobSelectionRecyclerview.setAdapter(jobSelectRecyclerViewAdapter);
        // The adapter's two click values are passed through in order, as type and position.
        jobSelectRecyclerViewAdapter.setOnClick((jobInputUiSole, jobOtherName) -> onClick.click(jobInputUiSole, jobOtherName));
    }

    public interface onClick {
        void click(String type, int position);
    }
}
