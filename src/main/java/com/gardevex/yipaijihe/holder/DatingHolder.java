/*
 * Holds the child views of one list row so an adapter can fill them without searching the layout
 * again on every bind. The constructor does each lookup once, when the holder is created. Binding
 * code then reads and writes the public fields directly.
 */
package com.gardevex.yipaijihe.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.rong.callkit.R;

public class DatingHolder extends RecyclerView.ViewHolder {
    public ImageView face;
    public TextView name;
    public TextView time;
    public ImageView cooperation;
    public TextView cooperationText;
    public TextView tStyle;
    public LinearLayout dStyle;
    public TextView tObject;
    public LinearLayout dObject;
    public TextView tTime;
    public LinearLayout dTime;
    public RecyclerView imgRecyclerView;
    public ImageView delete;
    public ImageView vipImage;
    public ImageView zhenRenImage;

    /**
     * Each field comes from findViewById on convertView, which returns null when the layout has no
     * view with that id. Renaming an id in the row layout therefore leaves the matching field
     * null.
     */
    public DatingHolder(View convertView) {
        super(convertView);

        face = convertView.findViewById(com.gardevex.yipaijihe.R.id.face);
        // This id and the next one are taken from other R classes than the rest, so changing those
        // imports changes which id constant is used.
        name = convertView.findViewById(R.id.name);
        time = convertView.findViewById(butterknife.R.id.time);
        cooperation = convertView.findViewById(com.gardevex.yipaijihe.R.id.cooperation);
        cooperationText = convertView.findViewById(com.gardevex.yipaijihe.R.id.cooperationText);
        tStyle = convertView.findViewById(com.gardevex.yipaijihe.R.id.tStyle);
        dStyle = convertView.findViewById(com.gardevex.yipaijihe.R.id.dStyle);
        tObject = convertView.findViewById(com.gardevex.yipaijihe.R.id.tObject);
        dObject = convertView.findViewById(com.gardevex.yipaijihe.R.id.dObject);
        tTime = convertView.findViewById(com.gardevex.yipaijihe.R.id.tTime);
        dTime = convertView.findViewById(com.gardevex.yipaijihe.R.id.dTime);
        imgRecyclerView = convertView.findViewById(com.gardevex.yipaijihe.R.id.imgRecyclerView);
        delete = convertView.findViewById(com.gardevex.yipaijihe.R.id.delete);
        vipImage = convertView.findViewById(com.gardevex.yipaijihe.R.id.vipImage);
        zhenRenImage = convertView.findViewById(com.gardevex.yipaijihe.R.id.zhenRenImage);
    }
}
