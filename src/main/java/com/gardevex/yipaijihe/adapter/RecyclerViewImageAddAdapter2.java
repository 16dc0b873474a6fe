/*
 * Shows up to four picked images in a grid with an add-image placeholder that always stays the
 * last element of data. Tapping the visible placeholder opens PictureSelector with request code
 * 604, and each returned path is inserted before the placeholder by addImage. Delete buttons
 * remove images by their current adapter position. getData replaces content URIs in place with
 * Files for upload and returns the internal list, placeholder included.
 */
package com.gardevex.yipaijihe.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.utils.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RecyclerViewImageAddAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Holds mixed objects: the placeholder's resource Integer at the end, path strings, and File
     * objects once getData has run.
     */
    private List<Object> data = new ArrayList<>();

    /**
     * Largest number of cells shown, and largest number of images accepted.
     */
    private static final int MAXLENGHT = 4;

    public RecyclerViewImageAddAdapter2(Context context) {
        // The placeholder is added first and every insertion goes before it, so it stays last.
        data.add(R.mipmap.add_image);
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_add_image, parent, false);
        return new Item(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        Glide.with(context).asBitmap().load(data.get(i)).into(((Item) holder).image);
        ((Item) holder).image.setOnClickListener(v -> {
            // Only the last element opens the gallery, and the pick limit is what is left, e.g.
            // two images plus the placeholder (size 3) gives 4 + 1 - 3 = 2.
            if (i == data.size() - 1) {
                PictureSelector
                        .create((Activity) context)
                        .openGallery(PictureMimeType.ofAll())
                        .selectionMode(PictureConfig.MULTIPLE)
                        .maxSelectNum(MAXLENGHT + 1 - data.size())
                        .compress(false)
                        .showCropGrid(false)
                        .rotateEnabled(false)
                        .previewVideo(true)
                        .isGif(true)
                        .forResult(604);
            }
        });
        if (i == data.size() - 1) {
            ((Item) holder).del.setVisibility(View.GONE);
        } else {
            ((Item) holder).del.setVisibility(View.VISIBLE);
        }
        ((Item) holder).del.setOnClickListener(v -> {
            // Reads the position at tap time rather than the bound i, which can be stale after
            // earlier removals.
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION && pos != data.size() - 1) {
                data.remove(pos);
                // The animated removal is followed by a full refresh 500 ms later. That rebinds
                // the remaining items; the listener reads its current position when tapped.
                if (data.size() >= 2 && data.size() != MAXLENGHT) {
                    notifyItemRemoved(pos);
                    new Handler().postDelayed(this::notifyDataSetChanged, 500);
                } else {
                    notifyDataSetChanged();
                }
            }
        });
    }

    public List<Object> getData() {
        for (int i = 0; i < data.size(); i++) {
            // Only entries whose string form contains "content" are converted; the placeholder
            // Integer and plain paths are left unchanged.
            if (data.get(i).toString().contains("content")) {
                File file = ((BaseActivity) context).uriToFile(Uri.parse(data.get(i).toString()), context);
                data.set(i, file);
            }
        }
        return data;
    }

    @Override
    public int getItemCount() {
        // A placeholder alone shows no cells; otherwise the count is capped at four, e.g. size 3
        // shows two images and the add cell, while size 5 shows four images and hides the
        // placeholder at index 4.
        if (data.size() == 1) {
            return 0;
        } else if (data.size() < MAXLENGHT) {
            return data.size();
        } else {
            return MAXLENGHT;
        }
    }


    public void addImage(String path) {
        // Accepts while size is at most 4, so at most four images are stored next to the
        // placeholder.
        if (this.data.size() <= MAXLENGHT) {
            data.add(data.size() - 1, path);
            // At size 2 the placeholder enters the visible range and at size 5 it leaves it, so a
            // full refresh replaces the insert animation.
            if (this.data.size() != MAXLENGHT + 1 && this.data.size() != 2) {
                // The new image sits at size - 2, just before the placeholder, and a full refresh
                // 500 ms later rebinds the positions.
                notifyItemInserted(this.data.size() - 2);
                new Handler().postDelayed(RecyclerViewImageAddAdapter2.this::notifyDataSetChanged, 500);
            } else {
                notifyDataSetChanged();
            }
        }
    }

    class Item extends RecyclerView.ViewHolder {
        ImageView image, del;


        Item(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            del = itemView.findViewById(R.id.del);
        }
    }
}
