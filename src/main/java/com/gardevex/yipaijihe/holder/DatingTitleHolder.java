/*
 * Keeps the nested RecyclerView of one row, found once in the constructor, so an adapter can set
 * up that inner list when binding.
 */
package com.gardevex.yipaijihe.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.yipaijihe.R;

public class DatingTitleHolder extends RecyclerView.ViewHolder {
    public RecyclerView titleRecyclerView;

    public DatingTitleHolder(View convertView) {
        super(convertView);
        titleRecyclerView = convertView.findViewById(R.id.titleRecyclerView);
    }
}
