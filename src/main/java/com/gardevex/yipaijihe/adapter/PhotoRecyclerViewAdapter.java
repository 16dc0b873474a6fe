/*
 * Shows a list of images, each loaded as a bitmap by Glide from an entry of the caller's list, and
 * forwards taps to one listener. The list is held by reference, so changes the caller makes show
 * up once the adapter is notified. Position 0 is routed to camera() and any other position to
 * onclick() with that entry.
 */
package com.gardevex.yipaijihe.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.gardevex.yipaijihe.R;

import java.util.List;

public class PhotoRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Held as passed, not copied, and adapter positions map one to one onto its indexes.
     */
    private List<Object> data;

    public PhotoRecyclerViewAdapter(Context context, List<Object> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_photo, parent, false);
        return new Item1(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Glide's load takes the raw Object, so an entry may be any model Glide accepts, such as a
        // URL string or a resource id.
        RequestBuilder<Bitmap> asBitmap = Glide.with(context).asBitmap().load(data.get(position));
        Item1 item = (Item1) holder;
        asBitmap.into(item.photo);
        // The first item opens the camera, the others are photos
        item.photo.setOnClickListener(view -> {
            // position is the value captured when the row was bound. The listener must already be
            // set through setOnClickListener, because calling it on a null field throws
            // NullPointerException.
            if (position != 0) {
                onClick.onclick(data.get(position));
            } else {
                onClick.camera();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public onClick onClick;

    public void setOnClickListener(onClick onClick) {
        this.onClick = onClick;
    }

    /**
     * Tap callbacks: onclick receives the tapped data entry, and camera receives nothing.
     */
    public interface onClick {
        void onclick(Object o);

        void camera();
    }

    class Item1 extends RecyclerView.ViewHolder {
        ImageView photo;

        Item1(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.photo);
        }
    }

}
