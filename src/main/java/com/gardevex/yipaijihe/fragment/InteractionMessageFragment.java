/*
 * Inflates a layout holding one RecyclerView and hands that view to a MessageModle created with
 * this fragment's context; no data is loaded here directly.
 */
package com.gardevex.yipaijihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.modle.MessageModle;
import com.gardevex.yipaijihe.utils.BaseFragment;

public class InteractionMessageFragment extends BaseFragment {
    private RecyclerView messageRecyclerView;
    private MessageModle messageModle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        messageRecyclerView = view.findViewById(R.id.messageRecyclerView);
        messageModle = new MessageModle(getContext());
        intoData();
        return view;
    }

    /**
     * Must run after messageRecyclerView has been looked up in onCreateView, because the model
     * receives that reference.
     */
    private void intoData() {
        messageModle.setARecyclerView(messageRecyclerView);
    }

}
