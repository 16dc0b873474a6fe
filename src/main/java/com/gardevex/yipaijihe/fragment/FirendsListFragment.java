/*
 * Shows a friends list for the label passed to the constructor and reports how many entries were
 * loaded. onCreateView inflates the layout, builds a FirendsListFragmentModle for that label and
 * asks it for data. When the data arrives, the count goes to the getNum callback and the model is
 * given the list view and an item listener.
 */
package com.gardevex.yipaijihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.modle.FirendsListFragmentModle;
import com.gardevex.yipaijihe.utils.BaseFragment;
import com.gardevex.yipaijihe.view.FriendsRecyclerview;

public class FirendsListFragment extends BaseFragment {
    FriendsRecyclerview friendRecyclerView;
    private FirendsListFragmentModle firendsListFragmentModle;

    private Unbinder bind;
    private getNum getNum;
    private String lable;

    public interface getNum {
        void getNum(int num);
    }

    /**
     * The label and callback are held only in fields, not in the arguments Bundle; getNum must be
     * non-null because it is called with every data result.
     */
    public FirendsListFragment(String lable, FirendsListFragment.getNum getNum) {
        this.lable = lable;
        this.getNum = getNum;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_friends, container, false);
        friendRecyclerView = rootView.findViewById(R.id.friendRecyclerView);
        firendsListFragmentModle = new FirendsListFragmentModle(getContext(), lable);
        intoData(rootView);
        return rootView;
    }

    private void intoData(View rootView) {

        firendsListFragmentModle.getData(datas -> {
            int size = datas.size();
            getNum.getNum(size);
            firendsListFragmentModle.setRecyclerrView(friendRecyclerView);
            firendsListFragmentModle.setRecyclerrViewItemListener((position, data) -> clickNext());

        });
        // Runs right after the request is made, whether or not the data callback has fired yet.
        friendRecyclerView.setStop(true);

    }

    @Override
    public void onDestroyView() {
        if (bind != null) {
            bind.unbind();
        }
        super.onDestroyView();
    }
}
