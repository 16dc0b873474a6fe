/*
 * Shows JoinUserBean members in a vertical list and lets the screen select or clear all of them
 * through the adapter.
 */
package com.gardevex.yipaijihe.modle;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.yipaijihe.adapter.MemberManagerAdapter;
import com.gardevex.yipaijihe.bean.JoinUserBean;

import java.util.List;

public class MemberManagerActivityModle {
    private Context context;
    /**
     * Set by setList; checkUser needs setList to have run first.
     */
    private MemberManagerAdapter memberManagerAdapter;

    public MemberManagerActivityModle(Context context) {
        this.context = context;
    }

    public void setList(RecyclerView recyclerView, List<JoinUserBean> joinUserBeanList) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        memberManagerAdapter = new MemberManagerAdapter(context, joinUserBeanList);
        recyclerView.setAdapter(memberManagerAdapter);
    }

    public void checkUser(boolean isSelectAll) {
        // The adapter handles the select-all state.
        memberManagerAdapter.checkUser(isSelectAll);
    }
}
