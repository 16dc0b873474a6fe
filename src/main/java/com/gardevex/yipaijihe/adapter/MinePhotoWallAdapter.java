/*
 * Shows photo-wall entries one per item. Each entry is a zoomable image that can switch in place
 * to inline video, with a toggle for the ephemeral flag and, on one's own wall, a delete button.
 * Every bind resets the item to image mode and then wires its callbacks. The play button switches
 * to the video view and starts playback; pause, completion or an error switch back to the image
 * with the play button showing. Image, video, flag and delete taps go to one listener, and
 * deleteItem calls removeActivity on the hosting BaseActivity once the list is empty.
 */
package com.gardevex.yipaijihe.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.bean.MyInforBean;
import com.gardevex.yipaijihe.new_ui.view.CustomVideoView;
import com.gardevex.yipaijihe.utils.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MinePhotoWallAdapter extends RecyclerView.Adapter<MinePhotoWallAdapter.Holder> {

    private Context context;
    private List<MyInforBean.PhotoWall> data;

    public MinePhotoWallAdapter(Context context) {
        this.context = context;
        this.data = new ArrayList<>();
    }


    @Override
    public MinePhotoWallAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_photo_wall, parent, false);
        return new MinePhotoWallAdapter.Holder(view);

    }

    @Override
    public void onBindViewHolder(MinePhotoWallAdapter.Holder holder, int position) {
        // The listeners below capture this entry, so each callback refers to the entry bound at
        // this time.
        MyInforBean.PhotoWall photoWall = data.get(position);
        Glide.with(context).load(photoWall.getImgUrl()).into(holder.imageView);
        // Image mode is restored on every bind because a recycled holder may still be showing the
        // video view or the loading text.
        holder.imageView.setVisibility(View.VISIBLE);
        holder.videoView.setVisibility(View.GONE);
        holder.program.setVisibility(View.GONE);

        // Type "1" hides the play button, and any other type is treated as video. The same
        // getImgUrl value feeds both the Glide preview and the video URI.
        if (photoWall.getType().equals("1")) {
            holder.video_play.setVisibility(View.GONE);
        } else {
            holder.video_play.setVisibility(View.VISIBLE);
        }

        // The checked icon means the flag is "1"; equals is called on the flag, so it must not be
        // null.
        if (photoWall.getEphemeralFlag().equals("1")) {
            // 1是阅后即焚
            holder.is_see_detail.setImageResource(R.mipmap.see_detail_check_true);
        } else {
            holder.is_see_detail.setImageResource(R.mipmap.see_detail_check_flase);
        }

        holder.imageView.setOnClickListener(v -> {
            if (onClick != null) {
                onClick.onClickListener(photoWall, position);
            }
        });

        holder.videoView.setOnClickListener(v -> {
            if (onClick != null) {
                onClick.onClickListener(photoWall, position);
            }
        });

        // On a playback error the item falls back to image mode. Returning false marks the error
        // as unhandled, so the MediaPlayer also calls the completion listener.
        holder.videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                holder.imageView.setVisibility(View.VISIBLE);
                holder.video_play.setVisibility(View.VISIBLE);
                holder.videoView.setVisibility(View.GONE);
                return false;
            }
        });

        // Pausing leaves video mode entirely, so resuming needs another tap on play, which sets
        // the video URI again.
        holder.videoView.setPlayPauseListener(new CustomVideoView.PlayPauseListener() {
            @Override
            public void onPlay() {

            }

            @Override
            public void onPause() {
                holder.imageView.setVisibility(View.VISIBLE);
                holder.video_play.setVisibility(View.VISIBLE);
                holder.videoView.setVisibility(View.GONE);
            }
        });

        // Playback starts only when a listener is set; the loading text stays visible until
        // onPrepared hides it.
        holder.video_play.setOnClickListener(v -> {
            if (onClick != null) {
                holder.video_play.setVisibility(View.GONE);
                holder.imageView.setVisibility(View.GONE);
                holder.videoView.setVisibility(View.VISIBLE);
                holder.program.setVisibility(View.VISIBLE);
                holder.videoView.setVideoURI(Uri.parse(photoWall.getImgUrl()));
                holder.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        holder.program.setVisibility(View.GONE);
                    }
                });
                holder.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        holder.video_play.setVisibility(View.VISIBLE);
                        holder.imageView.setVisibility(View.VISIBLE);
                        holder.videoView.setVisibility(View.GONE);
                    }
                });
                holder.videoView.start();
            }
        });

        holder.is_see_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    // The third argument is the requested new state: true when the entry is not
                    // yet ephemeral. The listener gets the toggle target, not the current value.
                    onClick.checkOnClick(photoWall, position, !photoWall.getEphemeralFlag().equals("1"));
                }
            }
        });
        // On one's own wall the bottom bar and delete button are shown. On another's wall the bar
        // is made INVISIBLE, so it still takes up its space in the layout.
        if (!isOther) {
            holder.bottom_rl.setVisibility(View.VISIBLE);
            holder.delete.setVisibility(View.VISIBLE);
            holder.delete.setOnClickListener(v -> {
                if (onClick != null) {
                    onClick.deleteOnClick(photoWall, position);
                }
            });
        } else {
            holder.bottom_rl.setVisibility(View.INVISIBLE);
        }
    }

    public void deleteItem(int position) {
        // Positions outside the list are ignored. After a removal the whole list is refreshed, so
        // later items get their new positions when they rebind.
        if (position < data.size() && position >= 0) {
            data.remove(position);
            notifyDataSetChanged();
            // Removing the last entry calls removeActivity, which requires the context to be a
            // BaseActivity.
            if (data.size() == 0) {
                ((BaseActivity) context).removeActivity();
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        PhotoView imageView;
        TextView delete;
        ImageView is_see_detail;
        ImageView video_play;//视频播放显示
        CustomVideoView videoView;//视频播放区域
        TextView program;
        RelativeLayout bottom_rl;

        public Holder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            delete = itemView.findViewById(R.id.delete);
            is_see_detail = itemView.findViewById(R.id.is_see_detail);
            video_play = itemView.findViewById(R.id.video_play);
            videoView = itemView.findViewById(R.id.videoView);
            program = itemView.findViewById(R.id.program);
            bottom_rl = itemView.findViewById(R.id.bottom_rl);
        }
    }

    private boolean isOther;

    /**
     * Only stores the flag without refreshing, so it takes effect at the next bind; call it before
     * adding data.
     */
    public void isOther(boolean isOther) {
        this.isOther = isOther;
    }

    public void addData(List<MyInforBean.PhotoWall> data) {
        // Null or empty lists are ignored and no refresh is triggered.
        if (data != null && data.size() != 0) {
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Each callback receives the bound entry and the adapter position it had when it was bound.
     */
    public interface onClick {
        void deleteOnClick(MyInforBean.PhotoWall photoWall, int position);

        void onClickListener(MyInforBean.PhotoWall photoWall, int position);

        void checkOnClick(MyInforBean.PhotoWall photoWall, int position, boolean is);
    }

    private onClick onClick;

    public void setOnClickListener(MinePhotoWallAdapter.onClick onClick) {
        this.onClick = onClick;
    }

}
