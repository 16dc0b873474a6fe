/*
 * Sets up two vertical RecyclerViews for the message screen, one with the interaction adapter and
 * one with the activity adapter. Each adapter is built from the context alone.
 */
package com.gardevex.yipaijihe.modle;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.yipaijihe.adapter.MessageActivityRecyclerViewAdapter;
import com.gardevex.yipaijihe.adapter.MessageInteractionRecyclerViewAdapter;

public class MessageModle {
    private Context context;
    /**
     * Kept after setIRecyclerView; calling it again replaces the stored adapter with a new one.
     */
    private MessageInteractionRecyclerViewAdapter messageRecyclerViewAdapter;
    private MessageActivityRecyclerViewAdapter messageActivityRecyclerViewAdapter;

    public MessageModle(Context context) {
        this.context = context;
    }

    public void setIRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        messageRecyclerViewAdapter = new MessageInteractionRecyclerViewAdapter(context);
        recyclerView.setAdapter(messageRecyclerViewAdapter);

    }

    public void setARecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        messageActivityRecyclerViewAdapter = new MessageActivityRecyclerViewAdapter(context);
        recyclerView.setAdapter(messageActivityRecyclerViewAdapter);
    }
}
