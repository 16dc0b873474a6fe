/*
 * Holds a strip of images for adding pictures, with an add button kept as the last entry and at
 * most four cells shown. Entries are a mipmap resource id for the button plus image strings that
 * addImage inserts before it, and Glide loads either kind. Tapping the last entry opens
 * PictureSelector for a single image, and the hosting Activity receives the pick under request
 * code 602.
 */
package com.gardevex.yipaijihe.adapter;

import android.app.Activity;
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
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.gardevex.yipaijihe.R;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewImageAddAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Object> data = new ArrayList<>();
    /**
     * Cap on visible cells, counting the add button.
     */
    private static final int MAXLENGHT = 4;

    public RecyclerViewImageAddAdapter(Context context) {
        // The "add" button is always kept as the last item
        this.data.add(R.mipmap.add_image);
        this.context = context;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Item(LayoutInflater.from(context).inflate(R.layout.item_add_image_activity, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        RequestBuilder<Bitmap> asBitmap = Glide.with(context).asBitmap().load(data.get(i));
        Item item = (Item) holder;
        asBitmap.into(item.image);
        item.image.setOnClickListener(view -> {
            // Only the last entry in data opens the gallery. context must be an Activity for the
            // cast passed to PictureSelector.create.
            if (i == data.size() - 1) {
                PictureSelector.create((Activity) context)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .compress(false)
                        .showCropGrid(false)
                        .rotateEnabled(false)
                        .forResult(602);
            }
        });
    }

    @Override
    public int getItemCount() {
        // With 2 images, data holds 3 entries and all 3 show. With 4 images it holds 5 and only
        // the first 4 show, all of them images, so the add cell drops out of view.
        if (data.size() < MAXLENGHT) {
            return data.size();
        } else {
            return MAXLENGHT;
        }
    }

    public void addImage(String imageUrl) {
        // Inserting at size - 1 keeps the add entry last, so [add] becomes [url, add]. No notify
        // call is made here.
        data.add(data.size() - 1, imageUrl);
    }

    class Item extends RecyclerView.ViewHolder {
        ImageView image;

        Item(View view) {
            super(view);
            image = view.findViewById(R.id.image);
        }
    }

}
